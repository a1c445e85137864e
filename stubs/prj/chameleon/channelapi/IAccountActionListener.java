package prj.chameleon.channelapi;

/** Stand-in for the Chameleon channel framework's account listener (outside code no registry serves). */
public interface IAccountActionListener {

    void onAccountLogout();
}
