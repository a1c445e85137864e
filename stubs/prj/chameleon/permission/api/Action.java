package prj.chameleon.permission.api;

import java.util.List;

import prj.chameleon.permission.entity.PermissionParam;

/**
 * Stand-in for the Chameleon permission helper's answer (outside code no registry serves): code 0
 * all granted, 1 some refused, 2 some refused for good.
 */
public interface Action {

    void onAction(int code, List<PermissionParam> granted, List<PermissionParam> denied);
}
