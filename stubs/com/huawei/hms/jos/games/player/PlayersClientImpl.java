// Stand-in for HMS Core's players client. Its calls answer with the player of the device's
// signed-in account, and saving player info succeeds; each call is logged (tag PlayersClient).
// A test that sets nextError makes the next call fail with that status code.
package com.huawei.hms.jos.games.player;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClientImpl implements PlayersClient {
    public static int nextError = 0;

    private static <T> Task<T> answer(String call, T result) {
        int error = nextError;
        Log.i("PlayersClient", call + (error == 0 ? "" : " fails with " + error));
        nextError = 0;
        return error == 0 ? new Task<>(result, null) : new Task<>(null, new ApiException(error));
    }

    private static Player signedInPlayer() {
        AuthAccount account = AccountAuthManager.SIGNED_IN_ACCOUNT;
        return new Player(account.getDisplayName(), account.getOpenId());
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        Player player = signedInPlayer();
        return answer("getCurrentPlayer playerId=" + player.getPlayerId(), player);
    }

    @Override
    public Task<Player> getGamePlayer() {
        return answer("getGamePlayer", signedInPlayer());
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        return answer("savePlayerInfo area=" + info.area + " rank=" + info.rank + " role=" + info.role
                + " sociaty=" + info.sociaty + " playerId=" + info.playerId, null);
    }
}
