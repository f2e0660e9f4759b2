// Stand-in for Umeng remote config: it answers from the values that Umeng's server holds for this
// game, kept here in SERVER_VALUES (isAd = on); a test may change a value.
package com.umeng.cconfig;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {
    public static final Map<String, String> SERVER_VALUES = new HashMap<>();
    private static final UMRemoteConfig instance = new UMRemoteConfig();

    static {
        SERVER_VALUES.put("isAd", "on");
    }

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return SERVER_VALUES.get(key);
    }
}
