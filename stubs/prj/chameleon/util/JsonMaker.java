package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Chameleon channel framework's JSON helper (outside code no registry serves). */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String token, String channelId, boolean isGuest, String others) {
        try {
            return new JSONObject().put("uid", uid).put("user_name", name).put("session_id", token)
                    .put("channel_id", channelId).put("is_guest", isGuest).put("others", others);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
