/*
 * Holds an account's authentication settings as a tree of plain mutable beans. The top level
 * carries a type, three int values and an AuthRuleBean, which groups three rule blocks: range,
 * visitor and day. No method computes anything: each getter returns its field and each setter
 * overwrites it, so callers fill the tree field by field and read it back. The toString methods
 * chain down the tree through string concatenation, which calls each child's toString and gives a
 * one-line dump. Nothing is validated, and unset fields keep Java defaults: 0 for numbers and null
 * for objects and lists.
 */
package com.solnevik.anycore.bean;

import java.util.List;

/**
 * 账户认证状态
 */

public class AuthIdentityInfo {

    /**
     * The underscore field names are carried into the accessor names, such as getAuth_type, so
     * renaming a field here also renames its public accessors.
     */
    private int auth_type;
    /**
     * Stays null until setAuth_rule is called, and nothing here checks it, so callers must handle
     * null before reading the nested rules.
     */
    private AuthRuleBean auth_rule;
    /**
     * trialed_at and now are independent ints stored as given; no ordering or relation between
     * them is enforced.
     */
    private int trialed_at;
    private int now;
    private int limit;

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public AuthRuleBean getAuth_rule() {
        return auth_rule;
    }

    public void setAuth_rule(AuthRuleBean auth_rule) {
        this.auth_rule = auth_rule;
    }

    public int getTrialed_at() {
        return trialed_at;
    }

    public void setTrialed_at(int trialed_at) {
        this.trialed_at = trialed_at;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        // Concatenation turns a null auth_rule into the text "null" instead of throwing, so this
        // is safe to call on a partly filled object.
        return "AuthIdentityInfo{" +
                "auth_type=" + auth_type +
                ", auth_rule=" + auth_rule +
                ", trialed_at=" + trialed_at +
                ", now=" + now +
                ", limit=" + limit +
                '}';
    }

    /**
     * Each of the three blocks is optional and may be null independently of the others.
     */
    public static class AuthRuleBean {

        private RangeBean range;
        private VisitorBean visitor;
        private DayBean day;

        public RangeBean getRange() {
            return range;
        }

        public void setRange(RangeBean range) {
            this.range = range;
        }

        public VisitorBean getVisitor() {
            return visitor;
        }

        public void setVisitor(VisitorBean visitor) {
            this.visitor = visitor;
        }

        public DayBean getDay() {
            return day;
        }

        public void setDay(DayBean day) {
            this.day = day;
        }

        @Override
        public String toString() {
            return "AuthRuleBean{" +
                    "range=" + range +
                    ", visitor=" + visitor +
                    ", day=" + day +
                    '}';
        }

        /**
         * The meaning of enable and type is not defined here; they are stored and returned exactly
         * as set.
         */
        public static class RangeBean {

            private int enable;
            private String msg;
            private int type;
            /**
             * Each inner list is a separate group of strings; neither the outer nor the inner list
             * lengths are checked.
             */
            private List<List<String>> time;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<List<String>> getTime() {
                return time;
            }

            /**
             * Stores the caller's list object itself, so later changes to that list show through
             * getTime and toString.
             */
            public void setTime(List<List<String>> time) {
                this.time = time;
            }

            @Override
            public String toString() {
                return "RangeBean{" +
                        "enable=" + enable +
                        ", msg='" + msg + '\'' +
                        ", type=" + type +
                        ", time=" + time +
                        '}';
            }
        }

        public static class VisitorBean {

            private int enable;
            /**
             * The minute value is a double, so fractional minutes such as 1.5 are kept exactly as
             * given.
             */
            private double minute;
            private List<ProcessBean> process;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public double getMinute() {
                return minute;
            }

            public void setMinute(double minute) {
                this.minute = minute;
            }

            public List<ProcessBean> getProcess() {
                return process;
            }

            public void setProcess(List<ProcessBean> process) {
                this.process = process;
            }

            @Override
            public String toString() {
                // ProcessBean has no toString override, so each element of process prints in
                // Object's default class-name-and-hash form rather than its fields.
                return "VisitorBean{" +
                        "enable=" + enable +
                        ", minute=" + minute +
                        ", process=" + process +
                        '}';
            }

            /**
             * Has the same three fields as ProcessBeanX, but the two are separate types, so a list
             * of one cannot be assigned to the other.
             */
            public static class ProcessBean {

                private double minute;
                private String msg;
                private int type;

                public double getMinute() {
                    return minute;
                }

                public void setMinute(double minute) {
                    this.minute = minute;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * The normal and holiday values are independent doubles; nothing here picks between them
         * by date.
         */
        public static class DayBean {

            private int enable;
            private double normal;
            private double holiday;
            private List<ProcessBeanX> process;
            /**
             * Date strings are kept as plain text with no format check or parsing.
             */
            private List<String> date;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            /**
             * The holiday accessors come before the normal ones, the reverse of the field order,
             * and toString follows the same order.
             */
            public double getHoliday() {
                return holiday;
            }

            public void setHoliday(double holiday) {
                this.holiday = holiday;
            }

            public double getNormal() {
                return normal;
            }

            public void setNormal(double normal) {
                this.normal = normal;
            }

            public List<ProcessBeanX> getProcess() {
                return process;
            }

            public void setProcess(List<ProcessBeanX> process) {
                this.process = process;
            }

            public List<String> getDate() {
                return date;
            }

            public void setDate(List<String> date) {
                this.date = date;
            }

            @Override
            public String toString() {
                // Prints holiday before normal, so a log reader should not assume the output
                // follows the field order.
                return "DayBean{" +
                        "enable=" + enable +
                        ", holiday=" + holiday +
                        ", normal=" + normal +
                        ", process=" + process +
                        ", date=" + date +
                        '}';
            }

            /**
             * Unlike ProcessBean, this variant overrides toString, so DayBean's dump shows each
             * process entry's fields.
             */
            public static class ProcessBeanX {

                private double minute;
                private String msg;
                private int type;

                public double getMinute() {
                    return minute;
                }

                public void setMinute(double minute) {
                    this.minute = minute;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                @Override
                public String toString() {
                    // msg is wrapped in single quotes, so a null message prints as 'null' and
                    // stays distinct from a missing field.
                    return "ProcessBeanX{" +
                            "minute=" + minute +
                            ", msg='" + msg + '\'' +
                            ", type=" + type +
                            '}';
                }
            }
        }
    }
}
