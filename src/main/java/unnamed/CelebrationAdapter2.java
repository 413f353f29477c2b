package unnamed;

import android.content.Context;
import android.view.View;

import com.application.R;
import com.application.beans.CelebrationData;

import java.util.List;

/**
 * Today's birthdays (type 1) or work anniversaries (type 2) of the birthday screen: the same list as
 * CelebrationAdapter in the older row layout, with the listener names that screen uses. A wish
 * already sent (isWished "1") or a message already sent (isMessaged "1") can't be sent again.
 */
public class CelebrationAdapter2 extends CelebrationAdapter {

    public interface CelebrationActionListener {
        void onItemAction(View view, CelebrationData celebrationData, int position);
    }

    public interface ItemClickListener {
        void onItemClick(CelebrationData celebrationData, int position);
    }

    public CelebrationAdapter2(Context context, List<CelebrationData> items, boolean isWishEnabled, boolean isMessageEnabled, int type) {
        super(context, items, isWishEnabled, isMessageEnabled, type, R.layout.celebration_list_item, R.id.tv_wish, R.id.tv_message);
    }

    public void setActionListener(CelebrationActionListener actionListener) {
        setCelebrationAdapterListener(actionListener == null ? null : actionListener::onItemAction);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        setOnItemClickListener(itemClickListener == null ? null : itemClickListener::onItemClick);
    }
}
