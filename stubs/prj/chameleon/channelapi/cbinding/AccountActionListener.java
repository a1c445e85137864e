package prj.chameleon.channelapi.cbinding;

import prj.chameleon.channelapi.IAccountActionListener;

/** Stand-in for the Chameleon channel framework's account listener for games (outside code no registry serves). */
public abstract class AccountActionListener implements IAccountActionListener {
}
