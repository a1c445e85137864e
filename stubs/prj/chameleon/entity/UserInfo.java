package prj.chameleon.entity;

/** Stand-in for the Chameleon channel framework's user (outside code no registry serves). */
public class UserInfo {

    public String uid;
    public String name;
    public String sessionID;

    @Override
    public String toString() {
        return "UserInfo{uid='" + uid + "', name='" + name + "'}";
    }
}
