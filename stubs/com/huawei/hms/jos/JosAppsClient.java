// Stand-in for HMS Core's game-service init client. Init succeeds, unless a test has set
// nextInitError: then the next init fails with that status code.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    public static int nextInitError = 0;

    public Task<Void> init(AppParams appParams) {
        int error = nextInitError;
        nextInitError = 0;
        return new Task<>(null, error == 0 ? null : new ApiException(error));
    }
}
