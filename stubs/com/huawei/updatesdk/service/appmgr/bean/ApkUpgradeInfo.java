// Stand-in for HMS Core's update offer, sent with the update check's result.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
