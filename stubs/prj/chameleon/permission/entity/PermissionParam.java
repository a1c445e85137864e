package prj.chameleon.permission.entity;

/** Stand-in for the Chameleon permission helper's permission (outside code no registry serves). */
public class PermissionParam {

    private String permission;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
