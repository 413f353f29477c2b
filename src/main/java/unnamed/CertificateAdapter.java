/*
 * Shows a list of CertificateData items in a RecyclerView, one inflated row per item.
 * onCreateViewHolder inflates the row layout, and CertificateViewHolder looks up its text views
 * once per row view. onBindViewHolder hands each row to bindData, which fills the title, date and
 * share label from the item at that position. Both the share label and the whole row report taps
 * to one OnItemClickListener with the bound position, so the caller decides what a click does. The
 * adapter keeps the caller's list reference rather than its own copy, so changes the caller makes
 * to that list are what getItemCount and bindData see.
 */
package unnamed;

import com.application.ui.activity.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.CertificateData;
import com.application.beans.LanguagesKeySet;

import java.util.ArrayList;

/*
 * Adapter class to show the list of all the certificates
 *
 * */

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    public BaseActivity context;
    public LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor argument, and getItemCount reads its size, so
     * the argument must not be null.
     */
    public ArrayList<CertificateData> certificates = new ArrayList<>();
    public OnItemClickListener listener;

    public CertificateAdapter(BaseActivity context, ArrayList<CertificateData> certificates, OnItemClickListener listener) {
        this.context = context;
        // Built once from the activity and reused for every row inflated in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.certificates = certificates;
        this.listener = listener;
    }

    /**
     * Binding data to CertificateViewHolder views
     *
     */
    public void bindData(CertificateViewHolder holder, final int position) {
        try {

            // This local shares the field's name and shadows it inside bindData; it holds only the
            // item for this row.
            CertificateData certificates = this.certificates.get(position);

            // Set before the null check, so even a row whose item is null gets its share label;
            // the bundled share_text string is what is handed to the language key set.
            holder.shareButton.setText(LanguagesKeySet.getInstance().getApp_certificate_share(context.getResources().getString(R.string.share_text)));
            if (certificates != null) {
                String certificateTitle = certificates.getCertificateTitle();
                if (!TextUtils.isEmpty(certificateTitle)) {
                    holder.titleText.setText(certificateTitle);
                    holder.titleText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the title's space in the row, unlike the date below, which
                    // uses GONE and collapses.
                    holder.titleText.setVisibility(View.INVISIBLE);
                }

                String certificateGeneratedOn = certificates.getCertificateGeneratedOn();
                if (!TextUtils.isEmpty(certificateGeneratedOn)) {
                    // The localized template is filled by String.format with the shortened date,
                    // so the template needs exactly one string placeholder.
                    holder.dateText.setText(String.format(LanguagesKeySet.getInstance().getApp_certificate_received_on(context.getString(R.string.certificate_received_on)), AppUtils.formatDateTimeShort(certificateGeneratedOn)));
                    holder.dateText.setVisibility(View.VISIBLE);
                } else {
                    holder.dateText.setVisibility(View.GONE);
                }

            }

            // The anonymous listener captures the position as it was at bind time, which is the
            // index reported to the caller.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });

            // The whole row reports to the same callback as the share label; the caller can tell
            // them apart by the view it receives.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {

                        listener.onItemClick(view, position);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only printed, leaving the row partly filled rather than
            // stopping the list.
            e.printStackTrace();
        }
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        try {


            View view = inflater.inflate(R.layout.layout_item_certificates, parent, false);
            CertificateViewHolder certificateViewHolder = new CertificateViewHolder(view);
            return certificateViewHolder;

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only when inflation threw, in which case no holder is returned.
        return null;
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        bindData(holder, position);
    }

    public static class CertificateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView badgeView;
        public AppCompatTextView shareButton;


        /**
         * Looks up the row's views once so bindData can set them without searching the layout
         * again.
         */
        public CertificateViewHolder(View itemView) {
            super(itemView);
            try {
                container = itemView.findViewById(R.id.container);
                titleText = itemView.findViewById(R.id.tv_title_certificate);
                dateText = itemView.findViewById(R.id.tv_temp_date);
                badgeView = itemView.findViewById(R.id.tv_badge_);
                shareButton = itemView.findViewById(R.id.tv_share_certificate);

                // Title and share label are made bold when the holder is created, not on each
                // bind.
                AppUtils.boldAppCompatTextView(this.titleText);
                AppUtils.boldAppCompatTextView(this.shareButton);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single callback for both row and share taps; the position is the adapter index of the tapped
     * item.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
