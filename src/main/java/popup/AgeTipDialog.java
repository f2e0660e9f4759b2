/*
 * Pins a tappable age-rating banner across the top of the activity. A tap opens a dialog with
 * fixed age and payment guidance text and a button that dismisses it. init must run first, because
 * it inflates the banner, adds its container to the activity and wires the tap. hide empties and
 * hides that container, and show defers to AppActivity.showCADPA.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanrong.tetris.huawei.R;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.DialogHelper;

// 华为适龄提示
public class AgeTipDialog {
    private LinearLayout container;
    /**
     * Public so other code can reach the tappable image; it is null until init assigns it.
     */
    public ImageView cadpaImage;
    private String TAG = "Cadpa+XYZ";
    private Activity activity;
    private DialogHelper dialogHelper;
    private RelativeLayout bannerLayout;

    public AgeTipDialog() {
        dialogHelper = new DialogHelper();
    }

    private void onTipClicked(View view) {
        Log.d(TAG, "点击了适龄提示");
        Dialog dialog = dialogHelper.createDialog(activity, R.layout.dialog_cadpa, 0.9);
        TextView tipsTV = dialog.findViewById(R.id.tv_tips);
        tipsTV.setText("1.本游戏玩法简单，不存在写实对抗（战斗）画面和人物关系，无剧情和故事背景，适用于年满3周岁及以上的用户，对于3周岁（含）到18周岁（不含）的未成年人用户，建议在家长监护下使用游戏产品。\n" +
                "\n" +
                "2.本游戏玩法简单，没有基于真实历史和现实事件的改编内容，游戏内没有设置人物角色系统。游戏中没有基于图片和语音的陌生人社交系统，不存在部落功能\n" +
                "\n" +
                "3.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：若游戏中存在付费，则按照我们设置的情况未成年人不得进行支付，国家规定：未满3周岁的用户不能付费;3周岁以上未满16周岁的未成年人用户，单次充值金额不得超过50元人民币、每月充值金额累计不得超过200元人民币；16周岁以上的未成年人用户，单次充值金额不得超过100元人民币．每月充值金额累计不得超过400元人民币未成年人用户仅可在周五、周六、周日和法定节假日每日的20时至21时进行1小时网络游戏服务。其他时间段不以任何形式为未成年人提供游戏服务。");
        // The enter button only dismisses the dialog; nothing is recorded.
        View closeBtn = dialog.findViewById(R.id.btn_enter);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing before init. Afterwards it removes the banner from the container, so making the
     * container visible again would show nothing.
     */
    public void hide() {
        Log.d(TAG, "hide");
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }

    public void init(Activity activity) {
        Log.d(TAG, "适龄提示");
        this.activity = activity;
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        bannerLayout = (RelativeLayout) layoutInflater.inflate(R.layout.huaweishiling, null);

        container = new LinearLayout(this.activity);
        // Full width with top-centre gravity places the banner as a strip along the top of the
        // screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        this.activity.addContentView(container, params);
        container.addView(bannerLayout);
        cadpaImage = bannerLayout.findViewById(R.id.cadpaImg);
        cadpaImage.setOnClickListener(view -> onTipClicked(view));
    }

    public void show() {
        Log.d(TAG, "show");
        AppActivity.showCADPA();
    }
}
