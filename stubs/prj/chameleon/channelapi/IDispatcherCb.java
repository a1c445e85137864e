package prj.chameleon.channelapi;

import org.json.JSONObject;

/** Stand-in for the Chameleon channel framework's result callback (outside code no registry serves). */
public interface IDispatcherCb {

    void onFinished(int retCode, JSONObject data);
}
