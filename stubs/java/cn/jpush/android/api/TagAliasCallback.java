// Stand-in for the JPush Android client's TagAliasCallback (cn.jpush.android.api, not served by any registry):
// the answer to JPushInterface.setAlias/setTags (0 = success, 6xxx = JPush's error codes).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
