// Stand-in for the ad network's banner view: the ad network is not rebuilt here, so no ad is
// fetched. It shows a labelled placeholder strip for its placement.
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerView extends TextView {

    public BannerView(Context context, String placement) {
        super(context);
        setText("Ad: " + placement);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);
    }

    /**
     * Shows the banner, as the network does once an ad is in.
     */
    public void resume() {
        setVisibility(View.VISIBLE);
    }
}
