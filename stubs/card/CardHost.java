// Stand-in for a card view: a FrameLayout that records whether it pads for its shadow.
package card;

import android.content.Context;
import android.widget.FrameLayout;

public class CardHost extends FrameLayout {
    public boolean compatPadding;
    public boolean preventOverlap;

    public CardHost(Context context) {
        super(context);
    }

    public boolean isCompatPadding() {
        return compatPadding;
    }

    public boolean isPreventOverlap() {
        return preventOverlap;
    }
}
