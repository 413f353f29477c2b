/*
 * Renders a list of RCU form fields in a RecyclerView, one row per field, and writes what the user
 * enters straight back into the same RCU objects held in items. getItemViewType maps each field's
 * element type string to a row code, onCreateViewHolder turns that code into a holder, and each
 * holder's bindItem copies the field into its views and installs listeners. Text rows find their
 * field through a position tag set at bind time. Multi-select rows keep ";"-joined choices with
 * parallel original indexes. Tappable rows report to an OnFieldValueListener set by the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.application.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import com.application.beans.Capture;
import com.application.beans.LanguagesKeySet;
import com.application.beans.RCU;
import com.application.ui.view.FlowLayout;
import com.application.utils.ApplicationLoader;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FormFieldAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {
   /**
    * Log tag passed to every Logger call in the adapter and its holders; the inner classes read it
    * through accessTag.
    */
   public static final String TAG = "i50";
   /**
    * Used to inflate rows, to build the checkbox rows in code and to send the attachment
    * broadcasts. It is also cast to Activity when file rows are bound, so those rows need an
    * Activity here.
    */
   public final Context context;
   public final LayoutInflater inflater;
   /**
    * The form's fields, held by reference and not copied, so the caller's list and the adapter
    * share every edit the holders and text watchers make. Positions in this list are what view
    * types, input tags and attachment broadcasts refer to.
    */
   public ArrayList<RCU> items;
   /**
    * Optional; while it is null, taps on clickable rows and coaching buttons are ignored.
    */
   public OnFieldValueListener listener;

   /**
    * Keeps the given list itself; later changes the caller makes to it reach the screen only after
    * the matching notify call.
    */
   public FormFieldAdapter(Context context, ArrayList<RCU> items) {
      this.context = context;
      this.items = items;
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * Static accessors that let the inner holder classes reach the adapter's fields and helpers;
    * each one only forwards to the member it names.
    */
   public static ArrayList<RCU> accessItems(FormFieldAdapter adapter) {
      return adapter.items;
   }

   public static Context accessContext(FormFieldAdapter adapter) {
      return adapter.context;
   }

   public static LayoutInflater accessInflater(FormFieldAdapter adapter) {
      return adapter.inflater;
   }

   public static ArrayList<String> accessSplitOptions(FormFieldAdapter adapter, String options, int mode) {
      return adapter.splitOptions(options, mode);
   }

   public static void accessRemoveChosenOptionAt(FormFieldAdapter adapter, TextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes, int position) {
      adapter.removeChosenOptionAt(chip, rcu, options, spinnerAdapter, holder, optionIndexes, position);
   }

   public static void accessRemoveChosenOption(FormFieldAdapter adapter, TextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes) {
      adapter.removeChosenOption(chip, rcu, options, spinnerAdapter, holder, optionIndexes);
   }

   public static String accessTag() {
      return TAG;
   }

   /**
    * Turns a ";"-separated option string into a spinner list with a prompt at index 0, so index 0
    * is never a real option. Mode 1 puts Select first and any other mode puts Add first. Null or
    * empty input, or any exception, returns null, which the callers treat as a field with no
    * options.
    */
   public final ArrayList<String> splitOptions(String options, int mode) {
      try {
         if (!TextUtils.isEmpty(options)) {
            // stripAll trims each piece, and split drops trailing empty pieces. So " A; B ;C" in
            // mode 2 gives [Add, A, B, C] and "A;B;" gives two options, while an empty middle
            // piece as in "A;;B" stays as an empty option.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(StringUtils.stripAll(options.split(";"))));
            String prompt;
            if (mode == 1) {
               prompt = "Select";
            } else {
               prompt = "Add";
            }

            // The prompt sits at index 0, and the spinner listeners read index 0 as no choice.
            list.add(0, prompt);
            return list;
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

      return null;
   }

   /**
    * Dispatches to the matching holder's bindItem. The chain has no branch for
    * CoachingButtonHolder, which is fully set up in its constructor. Every bindItem reads its
    * field by getAdapterPosition rather than by the position passed here.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof TextLabelHolder) {
         ((TextLabelHolder) holder).bindItem(holder, position);
      } else if (holder instanceof AttachmentListHolder) {
         ((AttachmentListHolder) holder).bindItem(holder, position);
      } else if (holder instanceof DisabledEditHolder) {
         ((DisabledEditHolder) holder).bindItem(holder, position);
      } else if (holder instanceof ClickableEditHolder) {
         ((ClickableEditHolder) holder).bindItem(holder, position);
      } else if (holder instanceof LimitedEditHolder) {
         ((LimitedEditHolder) holder).bindItem(holder, position);
      } else if (holder instanceof ShortTextHolder) {
         ((ShortTextHolder) holder).bindItem(holder, position);
      } else if (holder instanceof ClickableLabelHolder) {
         ((ClickableLabelHolder) holder).bindItem(holder, position);
      } else if (holder instanceof NumericEditHolder) {
         ((NumericEditHolder) holder).bindItem(holder, position);
      } else if (holder instanceof SingleSpinnerHolder) {
         ((SingleSpinnerHolder) holder).bindItem(holder, position);
      } else if (holder instanceof SingleSpinnerOthersHolder) {
         ((SingleSpinnerOthersHolder) holder).bindItem(holder, position);
      } else if (holder instanceof MultiSpinnerHolder) {
         ((MultiSpinnerHolder) holder).bindItem(holder, position);
      } else if (holder instanceof MultiSpinnerOthersHolder) {
         ((MultiSpinnerOthersHolder) holder).bindItem(holder, position);
      } else if (holder instanceof CheckboxGroupHolder) {
         ((CheckboxGroupHolder) holder).bindItem(holder, position);
      }
   }

   /**
    * Builds the holder for one row code. Each case inflates its own layout, and only the text rows
    * and the clickable label also receive a position.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Stays -1 unless the code carries a position. A text holder built with -1 fails its
      // max-length lookup.
      int position = -1;
      try {
         Logger.debug(TAG, viewType + "   -1");
         // View types starting with 19, 39 or 29 carry the item position after the prefix
         if (String.valueOf(viewType).startsWith("19")) {
            // split with limit 2 cuts at the first occurrence only, so the prefix leaves an empty
            // first part and the rest is the position. 1912 becomes ["", "12"], which is code 1 at
            // position 12, and 3919 becomes code 3 at position 19.
            String[] parts = String.valueOf(viewType).split("19", 2);
            viewType = 1;
            position = Integer.parseInt(parts[1]);
         } else if (String.valueOf(viewType).startsWith("39")) {
            String[] parts = String.valueOf(viewType).split("39", 2);
            viewType = 3;
            position = Integer.parseInt(parts[1]);
         } else if (String.valueOf(viewType).startsWith("29")) {
            String[] parts = String.valueOf(viewType).split("29", 2);
            viewType = 2;
            position = Integer.parseInt(parts[1]);
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }

      Logger.debug(TAG, viewType + "   " + position);
      // Each code that carries a position is unique to one field, and RecyclerView only reuses a
      // holder for rows of the same view type. A text holder built here therefore only ever shows
      // the field whose max length it was given.
      switch (viewType) {
      case 0:
         return new TextLabelHolder(this.inflater.inflate(R.layout.item_form_text_label, parent, false));
      // Reached with a real position for decoded 19 codes. It is also reached with position -1 for
      // the plain fallback code 1, and then the holder's getmMax lookup throws and is logged.
      case 1:
         return new ShortTextHolder(this.inflater.inflate(R.layout.item_form_short_text, parent, false), position);
      case 2:
         return new LimitedEditHolder(this.inflater.inflate(R.layout.item_form_limited_edit, parent, false), position);
      case 3:
         return new NumericEditHolder(this.inflater.inflate(R.layout.item_form_numeric_edit, parent, false), position);
      case 4:
         return new SingleSpinnerHolder(this.inflater.inflate(R.layout.item_form_single_spinner, parent, false));
      case 5:
         return new MultiSpinnerHolder(this.inflater.inflate(R.layout.item_form_multi_spinner, parent, false));
      case 6:
         return new ClickableEditHolder(this.inflater.inflate(R.layout.item_form_clickable_edit, parent, false));
      case 7:
         return new DisabledEditHolder(this.inflater.inflate(R.layout.item_form_disabled_edit, parent, false));
      case 8:
         return new AttachmentListHolder(this.inflater.inflate(R.layout.item_form_attachment_list, parent, false));
      case 10:
         return new SingleSpinnerOthersHolder(this.inflater.inflate(R.layout.item_form_single_spinner_others, parent, false));
      case 11:
         return new CoachingButtonHolder(this.inflater.inflate(R.layout.item_form_coaching_button, parent, false));
      case 12:
         return new MultiSpinnerOthersHolder(this.inflater.inflate(R.layout.item_form_multi_spinner_others, parent, false));
      case 13:
         return new ClickableLabelHolder(this.inflater.inflate(R.layout.item_form_clickable_label, parent, false), position);
      case 14:
         return new CheckboxGroupHolder(this.inflater.inflate(R.layout.item_form_checkbox_group, parent, false));
      default:
         // Any code without its own case gets a short-text row.
         return new ShortTextHolder(this.inflater.inflate(R.layout.item_form_short_text, parent, false), position);
      }
   }

   /**
    * Replaces any earlier listener; pass null to stop callbacks. Holders read this field at click
    * time, so a change takes effect without a rebind.
    */
   public void setOnFieldValueListener(OnFieldValueListener listener) {
      this.listener = listener;
   }

   @Override
   public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
      return false;
   }

   /**
    * Maps a field's element type, compared without case, to a row code. shorttext, numeric, and
    * longtext or input:array return 19, 39 or 29 followed by the position, so position 7 of a
    * numeric field gives 397. Other known types return fixed codes, and unknown types return 1. A
    * null type, a bad position or a concatenation too large for an int throws and also returns 1.
    */
   public int getElementViewType(int position) {
      try {
         // Text inputs carry their position in the view type
         if (this.items.get(position).getmElementType().equalsIgnoreCase("shorttext")) {
            return Integer.parseInt("19" + position);
         }
         if (this.items.get(position).getmElementType().equalsIgnoreCase("numeric")) {
            return Integer.parseInt("39" + position);
         }
         if (this.items.get(position).getmElementType().equalsIgnoreCase("ddsingle")) {
            return 4;
         }
         if (this.items.get(position).getmElementType().equalsIgnoreCase("ddsingleopen")) {
            return 10;
         }
         if (this.items.get(position).getmElementType().equalsIgnoreCase("ddmultiple")) {
            return 5;
         }
         if (this.items.get(position).getmElementType().equalsIgnoreCase("ddmultipleopen")) {
            return 12;
         }
         // longtext and input:array skip every remaining check and fall to the 29 code at the end;
         // all other types continue here.
         if (!this.items.get(position).getmElementType().equalsIgnoreCase("longtext")
                 && !this.items.get(position).getmElementType().equalsIgnoreCase("input:array")) {
            if (this.items.get(position).getmElementType().equalsIgnoreCase("datetimepicker")) {
               return 6;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("searchfilter")) {
               return 13;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("geo")) {
               return 7;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("file")) {
               return 8;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("header")) {
               return 0;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("submit")) {
               return 11;
            }
            if (this.items.get(position).getmElementType().equalsIgnoreCase("checkbox")) {
               return 14;
            }
            // Any unrecognized type gets the plain short-text code 1, which carries no position.
            return 1;
         }
         return Integer.parseInt("29" + position);
      } catch (Exception e) {
         Logger.error(TAG, e);
         return 1;
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      return this.getElementViewType(position);
   }

   /**
    * Rebinds one row through notifyItemChanged. A failure, such as RecyclerView rejecting the call
    * while it is computing a layout, is logged instead of thrown.
    */
   public final void refreshItem(int position) {
      try {
         this.notifyItemChanged(position);
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Undoes a choice in an others-capable multi-select row when its chip is tapped. It drops every
    * mValue entry matching the chip text, ignoring case, together with its entry in
    * mValuePosition, and puts the option back into the spinner list. It then removes the chip and,
    * for the others option, turns the others input off and clears it. position picks the item
    * whose mValueOthers is cleared.
    */
   public final void removeChosenOptionAt(TextView chip, RCU rcu, ArrayList<String> options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap<String, Integer> optionIndexes, int position) {
      try {
         String removed = chip.getText().toString();
         // Both strings are split in step: entry i of positions belongs to entry i of values. A
         // position list shorter than the value list throws, and the catch then leaves rcu's
         // strings unchanged.
         ArrayList<String> values = new ArrayList<>(Arrays.asList(rcu.getmValue().split(";")));
         ArrayList<String> positions = new ArrayList<>(Arrays.asList(rcu.getmValuePosition().split(";")));
         StringBuilder remainingValues = new StringBuilder();
         StringBuilder remainingPositions = new StringBuilder();

         // Matching entries go back into the options list. The rest are collected, each followed
         // by ";", to rebuild both strings.
         for (int i = 0; i < values.size(); ++i) {
            if (values.get(i).equalsIgnoreCase(removed)) {
               // The index this option had in the full list when the row was bound, as stored when
               // the option was chosen.
               int originalIndex = Integer.parseInt(positions.get(i));
               // Put the option back before the first option that originally came after it
               Iterator<String> iterator = options.iterator();
               int insertAt;
               while (true) {
                  if (!iterator.hasNext()) {
                     insertAt = -1;
                     break;
                  }

                  String option = iterator.next();
                  if (originalIndex < optionIndexes.get(option)) {
                     insertAt = options.indexOf(option);
                     break;
                  }
               }

               // Example: with a full list [Add, A, B, C] indexed 0 to 3 and B chosen, the list is
               // [Add, A, C]. Removing B (index 2) stops at C (index 3) and inserts at C's slot 2,
               // giving [Add, A, B, C]. If no remaining option has a larger index, the option is
               // appended.
               if (insertAt > -1) {
                  options.add(insertAt, removed);
               } else {
                  options.add(removed);
               }

               // The spinner's adapter wraps this same options list, so notifying it is enough for
               // the drop-down to offer the restored option.
               spinnerAdapter.notifyDataSetChanged();
            } else {
               remainingValues.append(values.get(i));
               remainingValues.append(";");
               remainingPositions.append(positions.get(i));
               remainingPositions.append(";");
            }
         }

         // Drops the trailing separator, and an empty result becomes "" rather than null. Example:
         // values A;B;C with positions 1;2;3 and chip B become A;C and 1;3.
         rcu.setmValue(remainingValues.length() > 0 ? remainingValues.toString().substring(0, remainingValues.length() - 1) : "");
         rcu.setmValuePosition(remainingPositions.length() > 0 ? remainingPositions.toString().substring(0, remainingPositions.length() - 1) : "");
         ((MultiSpinnerOthersHolder) holder).chipContainer.removeView(chip);
         ((MultiSpinnerOthersHolder) holder).chipContainer.invalidate();
         // Only the others option, compared without case, owns the free-text input. Removing its
         // chip clears the flag, nulls the stored others text, hides the input and empties it;
         // emptying it makes its watcher store null again.
         if (removed.equalsIgnoreCase(rcu.getmDefaultOthers())) {
            rcu.setOthersSelected(false);
            this.items.get(position).setmValueOthers(null);
            ((MultiSpinnerOthersHolder) holder).othersInput.setVisibility(View.GONE);
            ((MultiSpinnerOthersHolder) holder).othersInput.setText("");
         }
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Same removal as removeChosenOptionAt for a plain multi-select row. It rebuilds mValue and
    * mValuePosition without the chip's option, restores the option to its original slot in the
    * spinner list and removes the chip, with no others handling. holder must be a
    * MultiSpinnerHolder. A failure is logged and leaves every step before it in place.
    */
   public final void removeChosenOption(TextView chip, RCU rcu, ArrayList<String> options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap<String, Integer> optionIndexes) {
      try {
         String removed = chip.getText().toString();
         ArrayList<String> values = new ArrayList<>(Arrays.asList(rcu.getmValue().split(";")));
         ArrayList<String> positions = new ArrayList<>(Arrays.asList(rcu.getmValuePosition().split(";")));
         StringBuilder remainingValues = new StringBuilder();
         StringBuilder remainingPositions = new StringBuilder();

         for (int i = 0; i < values.size(); ++i) {
            if (values.get(i).equalsIgnoreCase(removed)) {
               int originalIndex = Integer.parseInt(positions.get(i));
               // Put the option back before the first option that originally came after it
               Iterator<String> iterator = options.iterator();
               int insertAt;
               while (true) {
                  if (!iterator.hasNext()) {
                     insertAt = -1;
                     break;
                  }

                  String option = iterator.next();
                  if (originalIndex < optionIndexes.get(option)) {
                     insertAt = options.indexOf(option);
                     break;
                  }
               }

               if (insertAt > -1) {
                  options.add(insertAt, removed);
               } else {
                  options.add(removed);
               }

               spinnerAdapter.notifyDataSetChanged();
            } else {
               remainingValues.append(values.get(i));
               remainingValues.append(";");
               remainingPositions.append(positions.get(i));
               remainingPositions.append(";");
            }
         }

         String joined;
         if (remainingValues.length() > 0) {
            joined = remainingValues.toString().substring(0, remainingValues.length() - 1);
         } else {
            joined = "";
         }

         rcu.setmValue(joined);
         if (remainingPositions.length() > 0) {
            joined = remainingPositions.toString().substring(0, remainingPositions.length() - 1);
         } else {
            joined = "";
         }

         rcu.setmValuePosition(joined);
         ((MultiSpinnerHolder) holder).chipContainer.removeView(chip);
         ((MultiSpinnerHolder) holder).chipContainer.invalidate();
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Defers refreshItem by posting it to a Handler on the calling thread's looper. The notify then
    * runs after the current bind or layout pass has finished rather than inside it.
    */
   public void refreshItemLater(int position) {
      try {
         FormFieldAdapter adapter = this;
         new Handler().post(() -> adapter.refreshItem(position));
      } catch (Exception e) {
         Logger.error(TAG, e);
      }
   }

   /**
    * Spinner adapter over a list its caller owns; the multi-select rows keep changing that list
    * and then call notifyDataSetChanged.
    */
   public static class OptionSpinnerAdapter extends ArrayAdapter {
      public OptionSpinnerAdapter(Context context, List list) {
         super(context, android.R.layout.simple_spinner_item, list);
      }

      @Override
      public TextView getView(int position, View convertView, ViewGroup parent) {
         // super.getView has already bound the option text. Only the closed spinner's view is
         // restyled: no padding, 16sp and grey. Drop-down rows keep the resource each caller sets.
         TextView textView = (TextView) super.getView(position, convertView, parent);
         textView.setPadding(0, 0, 0, 0);
         textView.setTextSize(16.0F);
         textView.setTextColor(Color.parseColor("#777777"));
         return textView;
      }
   }

   /**
    * Row for file fields. It shows one thumbnail per attached Capture and reports taps as
    * broadcasts instead of through the listener.
    */
   public class AttachmentListHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView title;
      public LinearLayout imageContainer;
      public LinearLayout container;

      public AttachmentListHolder(View view) {
         super(view);
         this.title = view.findViewById(R.id.form_attachment_list_title);
         this.imageContainer = view.findViewById(R.id.form_attachment_list_image_container);
         this.container = view.findViewById(R.id.form_attachment_list_container);
      }

      /**
       * Broadcasts the tap with the row's adapter position, the attachment's index within the row
       * and category true. ApplicationLoader's current activity is cleared before and after the
       * send.
       */
      public final void onImageClicked(int itemPosition, View view) {
         try {
            ApplicationLoader.getInstance().setCurrentActivity(null);
            Intent intent = new Intent("com.application.ui.activity.CPVRecyclerActivity");
            intent.putExtra("position", this.getAdapterPosition());
            intent.putExtra("itemPosition", itemPosition);
            intent.putExtra("category", true);
            FormFieldAdapter.accessContext(FormFieldAdapter.this).sendBroadcast(intent);
            ApplicationLoader.getInstance().setCurrentActivity(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * Same broadcast as onImageClicked but with category false, the only value that tells the
       * receiver this was the remove button. It has no catch of its own.
       */
      public final void onRemoveClicked(int itemPosition, View view) {
         Intent intent = new Intent("com.application.ui.activity.CPVRecyclerActivity");
         intent.putExtra("position", this.getAdapterPosition());
         intent.putExtra("category", false);
         intent.putExtra("itemPosition", itemPosition);
         FormFieldAdapter.accessContext(FormFieldAdapter.this).sendBroadcast(intent);
      }

      /**
       * Rebuilds the thumbnail strip from scratch on every bind, so a recycled row never keeps
       * another field's images.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            // Hidden fields collapse to zero size as well as going GONE. In the visible branch, -1
            // and -2 are MATCH_PARENT and WRAP_CONTENT; the other holders use the same pattern.
            if (rcu.ismHidden()) {
               ((AttachmentListHolder) holder).container.setVisibility(View.GONE);
               ((AttachmentListHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((AttachmentListHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((AttachmentListHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((AttachmentListHolder) holder).title.setText(rcu.getmLabel());
            ArrayList<Capture> files = rcu.getmListFile();
            ((AttachmentListHolder) holder).imageContainer.removeAllViews();
            // A null or empty list leaves the strip empty after the clear above.
            if (files != null && files.size() > 0) {
               for (int i = 0; i < files.size(); ++i) {
                  // The attachment layout's root must be a FrameLayout and its image a
                  // ShapeableImageView. Otherwise the casts throw and the outer catch ends the
                  // bind.
                  View attachmentView = (FrameLayout) FormFieldAdapter.accessInflater(FormFieldAdapter.this).inflate(R.layout.item_form_attachment, ((AttachmentListHolder) holder).imageContainer, false);
                  AppCompatImageView image = (ShapeableImageView) attachmentView.findViewById(R.id.form_attachment_image);
                  ImageView removeButton = attachmentView.findViewById(R.id.form_attachment_remove);
                  // Copied into an effectively final local, so each click lambda reports its own
                  // attachment index.
                  int index = i;
                  attachmentView.setOnClickListener(clicked -> onImageClicked(index, clicked));
                  removeButton.setOnClickListener(clicked -> onRemoveClicked(index, clicked));

                  try {
                     String path = files.get(i).getmFilePath();
                     // The remove button appears only for attachments that have a file path. A
                     // path-less attachment keeps whatever image its layout shows.
                     if (!TextUtils.isEmpty(path)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Decodes at 1/16 of each dimension to keep memory low, so a 4000 by 3000
                        // photo loads at about 250 by 187. If decoding fails, decodeFile returns
                        // null and the image is cleared.
                        options.inSampleSize = 16;
                        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                        removeButton.setVisibility(View.VISIBLE);
                     } else {
                        removeButton.setVisibility(View.GONE);
                     }
                  } catch (Exception e) {
                     // Per-file catch, so one unreadable file does not stop the remaining
                     // thumbnails.
                     Logger.error(FormFieldAdapter.accessTag(), e);
                  }

                  // Casts the context to Activity, which requires an Activity for file rows.
                  // Otherwise the cast throws, the outer catch logs it, and the loop stops before
                  // this view is added.
                  ApplicationLoader.getInstance().setCurrentActivity((Activity) FormFieldAdapter.accessContext(FormFieldAdapter.this));
                  ((AttachmentListHolder) holder).imageContainer.addView(attachmentView);
               }

               ((AttachmentListHolder) holder).imageContainer.invalidate();
            }
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for checkbox fields. It builds a checkbox and an indented text input in code for each
    * option. Checked options are kept in mValue joined by ";", and each option's text sits in a
    * ";"-joined mValueOthers slot matching its option's order.
    */
   public class CheckboxGroupHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public LinearLayout checkContainer;
      public LinearLayout container;
      public CardView cardView;

      public CheckboxGroupHolder(View view) {
         super(view);
         label = view.findViewById(R.id.form_checkbox_group_label);
         checkContainer = view.findViewById(R.id.form_checkbox_group_check_container);
         container = view.findViewById(R.id.form_checkbox_group_container);
         cardView = view.findViewById(R.id.form_checkbox_group_card_view);
      }

      /**
       * Static bridge the text watcher uses; it only forwards to setOtherValueAt.
       */
      public static void setOtherValueStatic(CheckboxGroupHolder holder, RCU rcu, int index, String text, int count) {
         holder.setOtherValueAt(rcu, index, text, count);
      }

      /**
       * Runs after the click has toggled the box, so isChecked is already the new state.
       * Unchecking, or any click in multi-select mode, adds or removes just this option through
       * setCheckedValue.
       */
      public final void onCheckboxClicked(AppCompatCheckBox checkBox, boolean isMultiSelect,
                                          List<AppCompatCheckBox> allCheckBoxes, RCU rcuObject,
                                          String optionValue, AppCompatEditText otherInput, View v) {
         boolean isChecked = checkBox.isChecked();

         // In single-select mode a check clears every other box and its input first, then replaces
         // mValue with this option alone and resets mValueOthers to empty.
         if (!isMultiSelect && isChecked) {
            for (AppCompatCheckBox cb : allCheckBoxes) {
               if (cb != checkBox) {
                  cb.setChecked(false);
                  // Relies on the row built in bindItem: the checkbox is child 0 of a vertical
                  // LinearLayout and its input is child 1. Clearing that input fires its watcher,
                  // which writes an empty text into that option's slot.
                  View parent = (View) cb.getParent();
                  if (parent instanceof LinearLayout) {
                     View nextView = ((LinearLayout) parent).getChildAt(1);
                     nextView.setVisibility(View.GONE);
                     if (nextView instanceof AppCompatEditText) {
                        ((AppCompatEditText) nextView).setText("");
                     }
                  }
               }
            }
            rcuObject.setmValue(optionValue);
            rcuObject.setmValueOthers("");
         } else {
            setCheckedValue(rcuObject, optionValue, isChecked);
         }

         // The option's own input shows while it is checked. Unchecking hides and empties it, and
         // emptying it makes the watcher blank this option's slot in mValueOthers.
         if (isChecked) {
            otherInput.setVisibility(View.VISIBLE);
            return;
         }
         otherInput.setVisibility(View.GONE);
         otherInput.setText("");
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            // Get the field object
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());

            // Hide if empty
            if (rcu == null || (TextUtils.isEmpty(rcu.getmLabel()) && TextUtils.isEmpty(rcu.getmOptions())) || rcu.ismHidden()) {
               // Hidden or contentless rows collapse itemView with RecyclerView layout params
               // rather than the container, and return before any checkbox is built.
               container.setVisibility(View.GONE);
               holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
               return;
            }

            container.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

            // Extract configuration flags
            boolean multiSelect = "1".equals(rcu.getCheckBoxMode());  // Mode 1 = multiple selection
            boolean othersDisabled = "1".equals(rcu.getFieldMode());  // Field mode 1 = disabled others

            // Set label
            label.setText(rcu.getmLabel());
            // Cleared on each bind, since the checkboxes and inputs are created here rather than
            // inflated once.
            checkContainer.removeAllViews();

            String options = rcu.getmOptions();
            if (!TextUtils.isEmpty(options)) {
               // Options are split but not trimmed, unlike splitOptions. A value in mValue must
               // match an option's text exactly, spaces and case included, for that box to show as
               // checked.
               String[] optionArray = options.split(";");
               int count = Math.min(optionArray.length, 10);  // Max 10 options

               // Get current values
               String value = rcu.getmValue() != null ? rcu.getmValue() : "";
               // An empty value gives [""], which matches no option unless an option is itself
               // empty.
               List<String> selectedValues = new ArrayList<>(Arrays.asList(value.split(";")));
               // Collected across the loop, so a single-select click can reach every box in this
               // row.
               List<AppCompatCheckBox> checkBoxes = new ArrayList<>();

               // Create each option
               for (int i = 0; i < count; ++i) {
                  String option = optionArray[i];

                  // Create a vertical layout for each option row
                  LinearLayout optionRow = new LinearLayout(FormFieldAdapter.accessContext(FormFieldAdapter.this));
                  optionRow.setOrientation(LinearLayout.VERTICAL);
                  optionRow.setLayoutParams(new LinearLayout.LayoutParams(
                          LinearLayout.LayoutParams.MATCH_PARENT,
                          LinearLayout.LayoutParams.WRAP_CONTENT));
                  optionRow.setPadding(0, 5, 0, 5);
                  // Checkbox
                  AppCompatCheckBox checkBox = new AppCompatCheckBox(FormFieldAdapter.accessContext(FormFieldAdapter.this));
                  checkBox.setGravity(Gravity.START | Gravity.TOP);
                  ViewGroup.MarginLayoutParams checkboxParams = new LinearLayout.LayoutParams(
                          LinearLayout.LayoutParams.MATCH_PARENT,
                          LinearLayout.LayoutParams.WRAP_CONTENT);
                  checkboxParams.setMargins(0, 10, 0, 5);  // Space above checkbox
                  checkBox.setLayoutParams(checkboxParams);
                  checkBox.setText(option);
                  checkBox.setTextColor(Color.BLACK);
                  checkBox.setButtonDrawable(R.drawable.form_checkbox_button);
                  checkBox.setPadding(20, 0, 20, 0);  // Horizontal padding around text

                  checkBoxes.add(checkBox);

                  // Text input shown while the option is checked
                  AppCompatEditText otherInput = new AppCompatEditText(FormFieldAdapter.accessContext(FormFieldAdapter.this));
                  ViewGroup.MarginLayoutParams editParams = new LinearLayout.LayoutParams(
                          LinearLayout.LayoutParams.MATCH_PARENT,
                          LinearLayout.LayoutParams.WRAP_CONTENT);
                  editParams.setMargins(60, 5, 20, 15);  // Indented below the checkbox
                  otherInput.setLayoutParams(editParams);
                  otherInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                  otherInput.setHorizontallyScrolling(false);
                  otherInput.setPadding(30, 25, 30, 25);  // Padding inside box
                  otherInput.setHint(rcu.getmHint());
                  otherInput.setTextSize(14.0F);
                  otherInput.setBackgroundResource(R.drawable.form_other_input_background);
                  otherInput.setVisibility(View.GONE);  // Hidden by default

                  // With field mode 1 the inputs still appear and restore their text, but they
                  // cannot be edited.
                  if (othersDisabled) {
                     otherInput.setEnabled(false);
                     otherInput.setFocusable(false);
                     otherInput.setTextColor(Color.GRAY);
                  }

                  // Restore previous others value if exists
                  String[] otherValues = (rcu.getmValueOthers() != null ? rcu.getmValueOthers() : "").split(";", -1);
                  if (i < otherValues.length) {
                     // Set before the watcher is attached below, so restoring the text here does
                     // not rewrite mValueOthers. split with limit -1 keeps trailing empty slots:
                     // ";x;" gives "" to option 0, x to option 1 and "" to option 2.
                     otherInput.setText(otherValues[i]);
                  }

                  // Check if this option is selected
                  if (selectedValues.contains(option)) {
                     checkBox.setChecked(true);
                     otherInput.setVisibility(View.VISIBLE);
                  }

                  // Copied for the watcher, which writes only into this option's slot.
                  int index = i;

                  // Handle checkbox click
                  checkBox.setOnClickListener(clicked -> onCheckboxClicked(checkBox, multiSelect, checkBoxes, rcu, option, otherInput, clicked));

                  // Store the option's text input
                  otherInput.addTextChangedListener(new TextWatcher() {
                     @Override
                     public void afterTextChanged(Editable editable) {
                        // Fires on every edit, including the clearing done by onCheckboxClicked.
                        // count makes mValueOthers hold at least one slot per shown option.
                        CheckboxGroupHolder.setOtherValueStatic(CheckboxGroupHolder.this, rcu, index, editable.toString(), count);
                     }

                     @Override
                     public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                     }

                     @Override
                     public void onTextChanged(CharSequence text, int start, int before, int count) {
                     }
                  });

                  // Add both checkbox and edit text to the holder layout
                  optionRow.addView(checkBox);
                  optionRow.addView(otherInput);
                  checkContainer.addView(optionRow);
               }
            }

         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * Adds or removes one option in the ";"-joined mValue, keeping click order rather than
       * option order: A;C with B checked becomes A;C;B. Checking an option already present adds
       * nothing, and unchecking removes its first occurrence.
       */
      public final void setCheckedValue(RCU rcu, String option, boolean checked) {
         String value = rcu.getmValue() == null ? "" : rcu.getmValue();
         List<String> values = new ArrayList<>(Arrays.asList(value.split(";")));
         // Splitting a null or empty value gives one empty entry, removed here so the first check
         // stores just the option and not a leading ";".
         values.remove("");

         if (checked) {
            if (!values.contains(option)) {
               values.add(option);
            }
         } else {
            values.remove(option);
         }

         rcu.setmValue(TextUtils.join(";", values));
      }

      /**
       * Stores one option's text in slot index of the ";"-joined mValueOthers. index must be below
       * count, which the bind loop ensures.
       */
      public final void setOtherValueAt(RCU rcu, int index, String text, int count) {
         String[] otherValues = (rcu.getmValueOthers() == null ? "" : rcu.getmValueOthers()).split(";", -1);
         // Pads with empty slots up to count so every shown option has one. Example: null, index
         // 1, text x;y, count 3 gives ;xy;. A list longer than count keeps its length.
         if (otherValues.length < count) {
            String[] padded = new String[count];
            Arrays.fill(padded, "");
            System.arraycopy(otherValues, 0, padded, 0, otherValues.length);
            otherValues = padded;
         }

         // Semicolons are removed from the text because they separate the slots; keeping one would
         // shift every later option's text.
         otherValues[index] = text.replace(";", "");
         rcu.setmValueOthers(TextUtils.join(";", otherValues));
      }
   }

   /**
    * Callback for rows that hand their tap to the host. It receives the tapped view, the holder's
    * layout position and the row's current text, which is empty for the coaching buttons.
    */
   public interface OnFieldValueListener {
      void onValueChanged(View view, int position, String value);
   }

   /**
    * Row for datetimepicker fields: an input with no key listener, so it cannot be typed into,
    * that reports taps and its current text through the listener.
    */
   public class ClickableEditHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public AppCompatTextView label;
      public AppCompatEditText input;
      public LinearLayout container;

      public ClickableEditHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_clickable_edit_label);
         this.input = view.findViewById(R.id.form_clickable_edit_input);
         this.container = view.findViewById(R.id.form_clickable_edit_container);
         this.input.setOnClickListener(this);
      }

      /**
       * The input's text only changes through setText here or through the host. mValue is not
       * written back by this holder.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((ClickableEditHolder) holder).container.setVisibility(View.GONE);
               ((ClickableEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((ClickableEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((ClickableEditHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((ClickableEditHolder) holder).label.setText(rcu.getmLabel());
            if (!TextUtils.isEmpty(rcu.getmValue())) {
               ((ClickableEditHolder) holder).input.setText(rcu.getmValue());
            }

            ((ClickableEditHolder) holder).input.setHint(rcu.getmHint());
            ((ClickableEditHolder) holder).input.setKeyListener(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      @Override
      public void onClick(View view) {
         // Reads the text at click time and passes the layout position, which can differ from the
         // adapter position while updates are pending.
         if (FormFieldAdapter.this.listener != null) {
            String value = this.input.getText().toString();
            FormFieldAdapter.this.listener.onValueChanged(view, this.getLayoutPosition(), value);
         }
      }
   }

   /**
    * Row for searchfilter fields. It shows the stored value as tappable text and passes that text
    * to the listener on tap.
    */
   public class ClickableLabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public AppCompatTextView label;
      public AppCompatTextView action;
      public LinearLayout container;

      public ClickableLabelHolder(View view, int position) {
         super(view);

         try {
            this.label = view.findViewById(R.id.form_clickable_label_label);
            this.action = view.findViewById(R.id.form_clickable_label_action);
            this.container = view.findViewById(R.id.form_clickable_label_container);
            this.action.setOnClickListener(this);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * The action's tag holds the adapter position, while onClick reports the layout position.
       * Either one indexes items while no update is pending.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((ClickableLabelHolder) holder).container.setVisibility(View.GONE);
               ((ClickableLabelHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((ClickableLabelHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((ClickableLabelHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((ClickableLabelHolder) holder).action.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((ClickableLabelHolder) holder).label.setText(rcu.getmLabel());
            ((ClickableLabelHolder) holder).action.setText(rcu.getmValue());
            ((ClickableLabelHolder) holder).action.setHint(rcu.getmHint());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      @Override
      public void onClick(View view) {
         OnFieldValueListener current = FormFieldAdapter.this.listener;
         if (current != null) {
            current.onValueChanged(view, this.getLayoutPosition(), this.action.getText().toString());
         }
      }
   }

   /**
    * Row for submit fields with two buttons sharing one click handler. Both report an empty value,
    * so the listener tells them apart by the view it receives.
    */
   public class CoachingButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public AppCompatTextView go;
      public AppCompatTextView skip;

      public CoachingButtonHolder(View view) {
         super(view);
         this.go = view.findViewById(R.id.form_coaching_button_go);
         this.skip = view.findViewById(R.id.form_coaching_button_skip);
         this.go.setOnClickListener(this);
         this.skip.setOnClickListener(this);

         try {
            String skipText = LanguagesKeySet.getInstance().getApp_coaching_button1();
            if (!TextUtils.isEmpty(skipText)) {
               this.skip.setText(skipText);
            }

            String goText = LanguagesKeySet.getInstance().getApp_coaching_button2();
            if (!TextUtils.isEmpty(goText)) {
               this.go.setText(goText);
            }
         } catch (Exception e) {
            // Texts come from LanguagesKeySet when it has them. Here, and after any failure, the
            // layout's own button texts stay.
            e.printStackTrace();
         }
      }

      @Override
      public void onClick(View view) {
         OnFieldValueListener current = FormFieldAdapter.this.listener;
         if (current != null) {
            current.onValueChanged(view, this.getLayoutPosition(), "");
         }
      }
   }

   /**
    * Row for geo fields: a disabled input that only displays the stored value and its hint.
    */
   public class DisabledEditHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatEditText valueInput;
      public LinearLayout container;

      public DisabledEditHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_disabled_edit_label);
         this.valueInput = view.findViewById(R.id.form_disabled_edit_value_input);
         this.container = view.findViewById(R.id.form_disabled_edit_container);
         this.valueInput.setEnabled(false);
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((DisabledEditHolder) holder).container.setVisibility(View.GONE);
               ((DisabledEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
               FormFieldAdapter.this.refreshItemLater(this.getAdapterPosition());
            } else {
               ((DisabledEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((DisabledEditHolder) holder).container.setVisibility(View.VISIBLE);
               FormFieldAdapter.this.refreshItemLater(this.getAdapterPosition());
            }

            ((DisabledEditHolder) holder).label.setText(rcu.getmLabel());
            ((DisabledEditHolder) holder).valueInput.setText(rcu.getmValue());
            ((DisabledEditHolder) holder).valueInput.setHint(rcu.getmHint());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for longtext and input:array fields. Typing writes mValue through ValueInputWatcher, and
    * the length is capped at the field's max.
    */
   public class LimitedEditHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatEditText input;
      public LinearLayout container;

      public LimitedEditHolder(View view, int position) {
         super(view);

         try {
            this.label = view.findViewById(R.id.form_limited_edit_label);
            this.input = view.findViewById(R.id.form_limited_edit_input);
            this.container = view.findViewById(R.id.form_limited_edit_container);
            // The watcher finds its field through the input's tag, which bindItem sets. Before the
            // first bind the tag is null, and any text change is only logged.
            ValueInputWatcher watcherInput = new ValueInputWatcher(this.input);
            this.input.addTextChangedListener(watcherInput);
            // position comes from the 29 view type. A missing field or a non-numeric getmMax
            // throws here and leaves the input without a length cap.
            this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(FormFieldAdapter.accessItems(FormFieldAdapter.this).get(position).getmMax()))});
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * The tag is set before the text, so the watcher fired by setText writes into this field
       * rather than the one the holder showed before. An empty value is written back as null.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((LimitedEditHolder) holder).container.setVisibility(View.GONE);
               ((LimitedEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((LimitedEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((LimitedEditHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((LimitedEditHolder) holder).input.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((LimitedEditHolder) holder).label.setText(rcu.getmLabel());
            ((LimitedEditHolder) holder).input.setText(rcu.getmValue());
            ((LimitedEditHolder) holder).input.setHint(rcu.getmHint());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for ddmultiple fields: a spinner whose first entry is the Add prompt and a flow of chips,
    * one per chosen option. Choosing an option moves it from the spinner list to a chip, and
    * tapping a chip moves it back through removeChosenOption.
    */
   public class MultiSpinnerHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatSpinner spinner;
      public LinearLayout container;
      public FlowLayout chipContainer;

      public MultiSpinnerHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_multi_spinner_label);
         this.spinner = view.findViewById(R.id.form_multi_spinner_spinner);
         this.container = view.findViewById(R.id.form_multi_spinner_container);
         this.chipContainer = view.findViewById(R.id.form_multi_spinner_chip_container);
      }

      /**
       * Chip tap handler. It forwards the list, adapter and index map built in the same bind to
       * the adapter's removal.
       */
      public final void onOptionChosen(AppCompatTextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes, View view) {
         FormFieldAdapter.accessRemoveChosenOption(FormFieldAdapter.this, chip, rcu, options, spinnerAdapter, holder, optionIndexes);
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((MultiSpinnerHolder) holder).container.setVisibility(View.GONE);
               ((MultiSpinnerHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((MultiSpinnerHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(
                       LinearLayout.LayoutParams.MATCH_PARENT,
                       LinearLayout.LayoutParams.WRAP_CONTENT));
               ((MultiSpinnerHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((MultiSpinnerHolder) holder).label.setText(rcu.getmLabel());
            // A fresh list per bind. The spinner adapter, the chips and the selection listener all
            // share it, so removing or re-inserting options changes what the spinner offers.
            ArrayList<String> options = FormFieldAdapter.accessSplitOptions(FormFieldAdapter.this, rcu.getmOptions(), 2);
            HashMap<String, Integer> optionIndexes = new HashMap<>();

            // With no options, nothing further is set up: no spinner adapter, no chips and no
            // selection listener.
            if (options != null && options.size() > 0) {
               for (int i = 0; i < options.size(); ++i) {
                  // Records each option's index in the full list before anything is removed. A
                  // text that appears twice keeps its later index.
                  optionIndexes.put(options.get(i), i);
               }

               int optionCount = options.size();
               OptionSpinnerAdapter spinnerAdapter = new OptionSpinnerAdapter(FormFieldAdapter.accessContext(FormFieldAdapter.this), options);
               spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               ((MultiSpinnerHolder) holder).spinner.setAdapter(spinnerAdapter);

               // Rebuilds one chip per stored choice and takes those options out of the list, so
               // the spinner only offers what is still unchosen.
               if (!TextUtils.isEmpty(rcu.getmValue())) {
                  ((MultiSpinnerHolder) holder).chipContainer.removeAllViews();
                  ArrayList<String> values = new ArrayList<>(Arrays.asList(rcu.getmValue().split(";")));
                  new ArrayList<>(Arrays.asList(rcu.getmValuePosition().split(";")));

                  for (int i = 0; i < values.size(); ++i) {
                     AppCompatTextView chip = (AppCompatTextView) FormFieldAdapter.accessInflater(FormFieldAdapter.this)
                             .inflate(R.layout.item_form_chip, ((MultiSpinnerHolder) holder).chipContainer, false);
                     chip.setText(values.get(i));
                     // remove(Object) matches exact text, so a stored value missing from the
                     // options still gets a chip but removes nothing.
                     options.remove(values.get(i));
                     chip.setOnClickListener(clicked -> onOptionChosen(chip, rcu, options, spinnerAdapter, holder, optionIndexes, clicked));
                     ((MultiSpinnerHolder) holder).chipContainer.addView(chip);
                     ((MultiSpinnerHolder) holder).spinner.setSelection(0);
                     ((MultiSpinnerHolder) holder).chipContainer.invalidate();
                  }
               } else {
                  ((MultiSpinnerHolder) holder).chipContainer.removeAllViews();
                  ((MultiSpinnerHolder) holder).chipContainer.invalidate();
               }

               ((MultiSpinnerHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  // Handler for chips added by this listener. The lambdas below resolve to this
                  // method, which does the same as the holder's.
                  public final void onOptionChosen(AppCompatTextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes, View view) {
                     FormFieldAdapter.accessRemoveChosenOption(FormFieldAdapter.this, chip, rcu, options, spinnerAdapter, holder, optionIndexes);
                  }

                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                     // Index 0 is the Add prompt, and resetting to 0 after each choice lands back
                     // here with 0. A 0 therefore only runs the post-selection hook.
                     if (selected != 0) {
                        String chosen;
                        try {
                           String currentValue = rcu.getmValue();
                           String currentPositions = rcu.getmValuePosition();
                           chosen = options.get(selected);
                           // The first choice stores selected itself, because with nothing chosen
                           // the list holds every option in original order. Later choices look the
                           // original index up. Example: in [Add, A, B, C], choosing B stores B
                           // and 2 and leaves [Add, A, C]; then choosing C at index 2 stores B;C
                           // and 2;3.
                           if (TextUtils.isEmpty(currentValue)) {
                              rcu.setmValue(chosen);
                              rcu.setmValuePosition(String.valueOf(selected));
                           } else {
                              rcu.setmValue(currentValue + ";" + chosen);
                              // Stores the option's index in the full list, so removing its chip
                              // puts it back in its original place.
                              rcu.setmValuePosition(currentPositions + ";" + optionIndexes.get(chosen));
                           }
                        } catch (Exception e) {
                           Logger.error(FormFieldAdapter.accessTag(), e);
                           // On failure no chip is made and the post-selection hook is skipped.
                           return;
                        }

                        try {
                           AppCompatTextView chip = (AppCompatTextView) FormFieldAdapter.accessInflater(FormFieldAdapter.this)
                                   .inflate(R.layout.item_form_chip, ((MultiSpinnerHolder) holder).chipContainer, false);
                           chip.setText(chosen);
                           // Removes by index, the slot just picked, so the chosen option leaves
                           // the spinner list.
                           options.remove(selected);
                           chip.setOnClickListener(clicked -> onOptionChosen(chip, rcu, options, spinnerAdapter, holder, optionIndexes, clicked));
                           ((MultiSpinnerHolder) holder).chipContainer.addView(chip);
                           // The list shrank under the adapter, so it must be told before the
                           // spinner is reset to the prompt.
                           spinnerAdapter.notifyDataSetChanged();
                           ((MultiSpinnerHolder) holder).spinner.setSelection(0);
                           ((MultiSpinnerHolder) holder).chipContainer.invalidate();
                        } catch (Exception e) {
                           Logger.error(FormFieldAdapter.accessTag(), e);
                           return;
                        }
                     }

                     try {
                        // Runs after every selection, the prompt included, unless a step above
                        // failed and returned.
                        DialogUtils.afterSpinnerSelection(((MultiSpinnerHolder) holder).spinner);
                     } catch (Exception e) {
                        Logger.error(FormFieldAdapter.accessTag(), e);
                     }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
               });
            }
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for ddmultipleopen fields: the multi-select row plus a free-text input shown while the
    * others option, mDefaultOthers, is chosen. OthersTextWatcher writes that input's text to
    * mValueOthers.
    */
   public class MultiSpinnerOthersHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatSpinner spinner;
      public LinearLayout container;
      public FlowLayout chipContainer;
      public AppCompatEditText othersInput;

      public MultiSpinnerOthersHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_multi_spinner_others_label);
         this.spinner = view.findViewById(R.id.form_multi_spinner_others_spinner);
         this.container = view.findViewById(R.id.form_multi_spinner_others_container);
         this.chipContainer = view.findViewById(R.id.form_multi_spinner_others_chip_container);
         this.othersInput = view.findViewById(R.id.form_multi_spinner_others_others_input);
         OthersTextWatcher watcher = new OthersTextWatcher(this.othersInput);
         this.othersInput.addTextChangedListener(watcher);
      }

      /**
       * Passes this row's adapter position, so removing the others chip clears the right field's
       * others text.
       */
      public final void onOptionChosen(AppCompatTextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes, View view) {
         FormFieldAdapter.accessRemoveChosenOptionAt(FormFieldAdapter.this, chip, rcu, options, spinnerAdapter, holder, optionIndexes, this.getAdapterPosition());
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((MultiSpinnerOthersHolder) holder).container.setVisibility(View.GONE);
               ((MultiSpinnerOthersHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((MultiSpinnerOthersHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((MultiSpinnerOthersHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((MultiSpinnerOthersHolder) holder).label.setText(rcu.getmLabel());
            // Visibility follows the stored flag, so the rebind scheduled after choosing the
            // others option shows the input from the flag.
            if (rcu.isOthersSelected()) {
               ((MultiSpinnerOthersHolder) holder).othersInput.setVisibility(View.VISIBLE);
            } else {
               ((MultiSpinnerOthersHolder) holder).othersInput.setVisibility(View.GONE);
            }
            ((MultiSpinnerOthersHolder) holder).othersInput.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((MultiSpinnerOthersHolder) holder).othersInput.setText(rcu.getmValueOthers());

            // Same shared list, index map and chip rebuild as in MultiSpinnerHolder, with Add as
            // the prompt.
            ArrayList<String> options = FormFieldAdapter.accessSplitOptions(FormFieldAdapter.this, rcu.getmOptions(), 2);
            HashMap<String, Integer> optionIndexes = new HashMap<>();
            if (options != null && options.size() > 0) {
               for (int i = 0; i < options.size(); ++i) {
                  optionIndexes.put(options.get(i), i);
               }

               int optionCount = options.size();
               OptionSpinnerAdapter spinnerAdapter = new OptionSpinnerAdapter(FormFieldAdapter.accessContext(FormFieldAdapter.this), options);
               spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               ((MultiSpinnerOthersHolder) holder).spinner.setAdapter(spinnerAdapter);

               if (!TextUtils.isEmpty(rcu.getmValue())) {
                  ((MultiSpinnerOthersHolder) holder).chipContainer.removeAllViews();
                  ArrayList<String> values = new ArrayList<>(Arrays.asList(rcu.getmValue().split(";")));
                  ArrayList<String> positions = new ArrayList<>(Arrays.asList(rcu.getmValuePosition().split(";")));

                  for (int i = 0; i < values.size(); ++i) {
                     AppCompatTextView chip = (AppCompatTextView) FormFieldAdapter.accessInflater(FormFieldAdapter.this)
                             .inflate(R.layout.item_form_chip, ((MultiSpinnerOthersHolder) holder).chipContainer, false);
                     chip.setText(values.get(i));
                     // remove(Object) takes the option out by its text, so earlier removals do
                     // not shift which option goes.
                     options.remove(values.get(i));
                     // Each chip captures the list, adapter and map of this bind, so a chip from
                     // an older bind changes only the list it was built with.
                     chip.setOnClickListener(clicked -> onOptionChosen(chip, rcu, options, spinnerAdapter, holder, optionIndexes, clicked));
                     ((MultiSpinnerOthersHolder) holder).chipContainer.addView(chip);
                     ((MultiSpinnerOthersHolder) holder).spinner.setSelection(0);
                     ((MultiSpinnerOthersHolder) holder).chipContainer.invalidate();
                  }
               } else {
                  ((MultiSpinnerOthersHolder) holder).chipContainer.removeAllViews();
                  ((MultiSpinnerOthersHolder) holder).chipContainer.invalidate();
               }

               ((MultiSpinnerOthersHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  // Same removal as the holder's own chip handler, reached through getAdapter.
                  public final void onOptionChosen(AppCompatTextView chip, RCU rcu, ArrayList options, OptionSpinnerAdapter spinnerAdapter, RecyclerView.ViewHolder holder, HashMap optionIndexes, View view) {
                     MultiSpinnerOthersHolder owner = MultiSpinnerOthersHolder.this;
                     FormFieldAdapter.accessRemoveChosenOptionAt(owner.getAdapter(), chip, rcu, options, spinnerAdapter, holder, optionIndexes, owner.getAdapterPosition());
                  }

                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                     if (selected != 0) {
                        String chosen;
                        try {
                           String currentValue = rcu.getmValue();
                           String currentPositions = rcu.getmValuePosition();
                           chosen = options.get(selected);
                           if (TextUtils.isEmpty(currentValue)) {
                              rcu.setmValue(chosen);
                              rcu.setmValuePosition(String.valueOf(selected));
                           } else {
                              rcu.setmValue(currentValue + ";" + chosen);
                              rcu.setmValuePosition(currentPositions + ";" + optionIndexes.get(chosen));
                           }
                        } catch (Exception e) {
                           Logger.error(FormFieldAdapter.accessTag(), e);
                           return;
                        }

                        try {
                           AppCompatTextView chip = (AppCompatTextView) FormFieldAdapter.accessInflater(FormFieldAdapter.this)
                                   .inflate(R.layout.item_form_chip, ((MultiSpinnerOthersHolder) holder).chipContainer, false);
                           chip.setText(chosen);
                           options.remove(selected);
                           chip.setOnClickListener(clicked -> onOptionChosen(chip, rcu, options, spinnerAdapter, holder, optionIndexes, clicked));
                           ((MultiSpinnerOthersHolder) holder).chipContainer.addView(chip);
                           spinnerAdapter.notifyDataSetChanged();
                           ((MultiSpinnerOthersHolder) holder).spinner.setSelection(0);
                           ((MultiSpinnerOthersHolder) holder).chipContainer.invalidate();
                           // Choosing the others option, compared without case, sets the flag and
                           // shows the input. It then schedules a rebind so bindItem also shows
                           // the input from the flag.
                           if (chosen.equalsIgnoreCase(rcu.getmDefaultOthers())) {
                              rcu.setOthersSelected(true);
                              ((MultiSpinnerOthersHolder) holder).othersInput.setVisibility(View.VISIBLE);
                              MultiSpinnerOthersHolder owner = MultiSpinnerOthersHolder.this;
                              owner.getAdapter().refreshItemLater(owner.getAdapterPosition());
                           }
                        } catch (Exception e) {
                           Logger.error(FormFieldAdapter.accessTag(), e);
                           return;
                        }
                     }

                     try {
                        DialogUtils.afterSpinnerSelection(((MultiSpinnerOthersHolder) holder).spinner);
                     } catch (Exception e) {
                        Logger.error(FormFieldAdapter.accessTag(), e);
                     }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
               });
            }
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * Gives the anonymous selection listener the enclosing adapter for the removal and rebind
       * calls.
       */
      final FormFieldAdapter getAdapter() {
         return FormFieldAdapter.this;
      }
   }

   /**
    * Row for numeric fields. Like LimitedEditHolder, it writes mValue through its own watcher,
    * finds its field by tag and caps the length from the position decoded out of the 39 view type.
    */
   public class NumericEditHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatEditText input;
      public LinearLayout container;

      public NumericEditHolder(View view, int position) {
         super(view);

         try {
            this.label = view.findViewById(R.id.form_numeric_edit_label);
            this.input = view.findViewById(R.id.form_numeric_edit_input);
            this.container = view.findViewById(R.id.form_numeric_edit_container);
            ValueChangeWatcher valueChangeWatcherInput = new ValueChangeWatcher(this.input);
            this.input.addTextChangedListener(valueChangeWatcherInput);
            // A missing field or a non-numeric getmMax throws and leaves the input uncapped; the
            // watcher is already attached.
            this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(FormFieldAdapter.accessItems(FormFieldAdapter.this).get(position).getmMax()))});
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * As with the other text rows, the tag is set before setText, so the watcher writes the
       * restored value back into the same field.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((NumericEditHolder) holder).container.setVisibility(View.GONE);
               ((NumericEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((NumericEditHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((NumericEditHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((NumericEditHolder) holder).input.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((NumericEditHolder) holder).label.setText(rcu.getmLabel());
            ((NumericEditHolder) holder).input.setText(rcu.getmValue());
            ((NumericEditHolder) holder).input.setHint(rcu.getmHint());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for shorttext fields and for every unrecognized element type.
    */
   public class ShortTextHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatEditText input;
      public LinearLayout container;

      public ShortTextHolder(View view, int position) {
         super(view);

         try {
            this.label = view.findViewById(R.id.form_short_text_label);
            this.input = view.findViewById(R.id.form_short_text_input);
            this.container = view.findViewById(R.id.form_short_text_container);
            ValueTextWatcher valueWatcherInput = new ValueTextWatcher(this.input);

            this.input.addTextChangedListener(valueWatcherInput);
            // With position -1 from the plain code 1, this lookup throws after the watcher is
            // attached. The input still writes mValue but has no length cap.
            this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(FormFieldAdapter.accessItems(FormFieldAdapter.this).get(position).getmMax()))});
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }

      /**
       * Tag before text, as in the other text rows. An empty stored value leaves mValue null after
       * the watcher runs.
       */
      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((ShortTextHolder) holder).container.setVisibility(View.GONE);
               ((ShortTextHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((ShortTextHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((ShortTextHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((ShortTextHolder) holder).input.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((ShortTextHolder) holder).label.setText(rcu.getmLabel());
            ((ShortTextHolder) holder).input.setText(rcu.getmValue());
            ((ShortTextHolder) holder).input.setHint(rcu.getmHint());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for ddsingle fields. It holds one choice: its text in mValue and its index, counting the
    * Select prompt, in mValuePosition.
    */
   public class SingleSpinnerHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatSpinner spinner;
      public LinearLayout container;

      public SingleSpinnerHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_single_spinner_label);
         this.spinner = view.findViewById(R.id.form_single_spinner_spinner);
         this.container = view.findViewById(R.id.form_single_spinner_container);
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((SingleSpinnerHolder) holder).container.setVisibility(View.GONE);
               ((SingleSpinnerHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((SingleSpinnerHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((SingleSpinnerHolder) holder).container.setVisibility(View.VISIBLE);
            }

            ((SingleSpinnerHolder) holder).label.setText(rcu.getmLabel());
            // Mode 1 puts Select at index 0, so stored positions count the prompt: options A;B
            // with B chosen store position 2.
            ArrayList<String> options = FormFieldAdapter.accessSplitOptions(FormFieldAdapter.this, rcu.getmOptions(), 1);
            if (options != null && options.size() > 0) {
               ArrayAdapter spinnerAdapter = new OptionSpinnerAdapter(FormFieldAdapter.accessContext(FormFieldAdapter.this), options);
               spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               ((SingleSpinnerHolder) holder).spinner.setAdapter(spinnerAdapter);
               ((SingleSpinnerHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                     try {
                        // The value is cleared, with the position kept at "0", only when the
                        // stored position is already 0 and 0 is picked. Picking a real option
                        // stores its text and index. Picking Select while another position is
                        // stored, or none is, changes nothing.
                        if (!TextUtils.isEmpty(rcu.getmValuePosition()) && Integer.parseInt(rcu.getmValuePosition()) == selected && selected == 0) {
                           if (selected == 0 && options.get(selected).equalsIgnoreCase("Select")) {
                              rcu.setmValue(null);
                              rcu.setmValuePosition("0");
                           }
                        } else if (!TextUtils.isEmpty(options.get(selected)) && !options.get(selected).equalsIgnoreCase("Select")) {
                           rcu.setmValue(options.get(selected));
                           rcu.setmValuePosition(String.valueOf(selected));
                        }

                        DialogUtils.afterSpinnerSelection(((SingleSpinnerHolder) holder).spinner);
                     } catch (Exception e) {
                        Logger.error(FormFieldAdapter.accessTag(), e);
                     }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
               });
               // Applied after the listener is attached to restore the stored choice; the listener
               // may then receive that index and store the same value again. A non-numeric
               // position throws and is logged.
               if (!TextUtils.isEmpty(rcu.getmValuePosition())) {
                  ((SingleSpinnerHolder) holder).spinner.setSelection(Integer.parseInt(rcu.getmValuePosition()));
               }
            }
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for ddsingleopen fields: a single choice as in SingleSpinnerHolder, plus a free-text
    * input shown while the chosen option equals mDefaultOthers. OthersInputWatcher writes that
    * input's text to mValueOthers.
    */
   public class SingleSpinnerOthersHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatSpinner spinner;
      public LinearLayout container;
      public AppCompatEditText othersInput;

      public SingleSpinnerOthersHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_single_spinner_others_label);
         this.spinner = view.findViewById(R.id.form_single_spinner_others_spinner);
         this.container = view.findViewById(R.id.form_single_spinner_others_container);
         this.othersInput = view.findViewById(R.id.form_single_spinner_others_others_input);
         // The watcher reads the input's tag, which bindItem sets before it restores the text.
         OthersInputWatcher watcher = new OthersInputWatcher(this.othersInput);
         this.othersInput.addTextChangedListener(watcher);
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            if (rcu.ismHidden()) {
               ((SingleSpinnerOthersHolder) holder).container.setVisibility(View.GONE);
               ((SingleSpinnerOthersHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            } else {
               ((SingleSpinnerOthersHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
               ((SingleSpinnerOthersHolder) holder).container.setVisibility(View.VISIBLE);
            }

            // Visibility follows the stored flag on each bind, so a recycled row shows the input
            // only for a field whose others option is chosen.
            if (rcu.isOthersSelected()) {
               ((SingleSpinnerOthersHolder) holder).othersInput.setVisibility(View.VISIBLE);
            } else {
               ((SingleSpinnerOthersHolder) holder).othersInput.setVisibility(View.GONE);
            }

            ((SingleSpinnerOthersHolder) holder).othersInput.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((SingleSpinnerOthersHolder) holder).othersInput.setText(rcu.getmValueOthers());
            ((SingleSpinnerOthersHolder) holder).label.setText(rcu.getmLabel());
            ArrayList<String> options = FormFieldAdapter.accessSplitOptions(FormFieldAdapter.this, rcu.getmOptions(), 1);
            if (options != null && options.size() > 0) {
               ArrayAdapter spinnerAdapter = new OptionSpinnerAdapter(FormFieldAdapter.accessContext(FormFieldAdapter.this), options);
               spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               ((SingleSpinnerOthersHolder) holder).spinner.setAdapter(spinnerAdapter);
               ((SingleSpinnerOthersHolder) holder).spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                     try {
                        if (!TextUtils.isEmpty(rcu.getmValuePosition()) && Integer.parseInt(rcu.getmValuePosition()) == selected && selected == 0) {
                           if (selected == 0 && !options.get(selected).equalsIgnoreCase("Select")) {
                              rcu.setmValue(null);
                              rcu.setmValuePosition("0");
                           }
                        } else if (!TextUtils.isEmpty(options.get(selected)) && !options.get(selected).equalsIgnoreCase("Select")) {
                           // A real pick stores text and index. The others option then shows the
                           // input; any other option clears the flag, nulls mValueOthers and hides
                           // and empties the input.
                           rcu.setmValue(options.get(selected));
                           rcu.setmValuePosition(String.valueOf(selected));
                           if (options.get(selected).equalsIgnoreCase(rcu.getmDefaultOthers())) {
                              rcu.setOthersSelected(true);
                              ((SingleSpinnerOthersHolder) holder).othersInput.setVisibility(View.VISIBLE);
                           } else {
                              rcu.setOthersSelected(false);
                              // Clears the field at this holder's adapter position, the same RCU
                              // as rcu while the row stays bound there.
                              FormFieldAdapter.accessItems(FormFieldAdapter.this).get(SingleSpinnerOthersHolder.this.getAdapterPosition()).setmValueOthers(null);
                              ((SingleSpinnerOthersHolder) holder).othersInput.setVisibility(View.GONE);
                              ((SingleSpinnerOthersHolder) holder).othersInput.setText("");
                           }
                        }

                        DialogUtils.afterSpinnerSelection(((SingleSpinnerOthersHolder) holder).spinner);
                     } catch (Exception e) {
                        Logger.error(FormFieldAdapter.accessTag(), e);
                     }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
               });
               if (!TextUtils.isEmpty(rcu.getmValuePosition())) {
                  ((SingleSpinnerOthersHolder) holder).spinner.setSelection(Integer.parseInt(rcu.getmValuePosition()));
               }
            }

            ((SingleSpinnerOthersHolder) holder).othersInput.setTag(Integer.valueOf(this.getAdapterPosition()));
            ((SingleSpinnerOthersHolder) holder).othersInput.setText(rcu.getmValueOthers());
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Row for header fields. It shows the label and applies bold styling through AppUtils.
    */
   public class TextLabelHolder extends RecyclerView.ViewHolder {
      public AppCompatTextView label;
      public AppCompatTextView boldView;

      public TextLabelHolder(View view) {
         super(view);
         this.label = view.findViewById(R.id.form_text_label_label);
         this.boldView = view.findViewById(R.id.form_text_label_bold_view);
      }

      public void bindItem(RecyclerView.ViewHolder holder, int position) {
         try {
            RCU rcu = FormFieldAdapter.accessItems(FormFieldAdapter.this).get(this.getAdapterPosition());
            ((TextLabelHolder) holder).label.setText(rcu.getmLabel());
            // boldView is styled, not label, and it receives no text here.
            AppUtils.boldAppCompatTextView(this.boldView);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Copies the multi-select others input into mValueOthers of the field named by the input's tag
    * on every change. Empty text stores null. A missing tag or bad position throws inside the try
    * and is only logged.
    */
   public class OthersTextWatcher implements TextWatcher {
      public final AppCompatEditText editText;

      public OthersTextWatcher(AppCompatEditText editText) {
         this.editText = editText;
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         try {
            // The tag is the adapter position set in bindItem. It is read on every change, so a
            // recycled input writes to the field it now shows.
            int index = (Integer) this.editText.getTag();
            if (!TextUtils.isEmpty(text.toString())) {
               FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValueOthers(text.toString());
               return;
            }
            FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValueOthers(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Same behaviour as OthersTextWatcher, used by the single-select others row.
    */
   public class OthersInputWatcher implements TextWatcher {
      public final AppCompatEditText editText;

      public OthersInputWatcher(AppCompatEditText editText) {
         this.editText = editText;
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         try {
            int index = (Integer) this.editText.getTag();
            if (!TextUtils.isEmpty(text.toString())) {
               FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValueOthers(text.toString());
               return;
            }
            FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValueOthers(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Writes the short-text input into mValue of the field whose position is in the input's tag, on
    * every change.
    */
   public class ValueTextWatcher implements TextWatcher {
      public final AppCompatEditText editText;

      public ValueTextWatcher(AppCompatEditText editText) {
         this.editText = editText;
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         try {
            int index = (Integer) this.editText.getTag();
            // Empty text stores null rather than "", so a cleared field reads the same as one
            // never filled in.
            if (!TextUtils.isEmpty(text.toString())) {
               FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(text.toString());
               return;
            }
            FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Same write-back as ValueTextWatcher, used by LimitedEditHolder.
    */
   public class ValueInputWatcher implements TextWatcher {
      public final AppCompatEditText editText;

      public ValueInputWatcher(AppCompatEditText editText) {
         this.editText = editText;
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         try {
            int index = (Integer) this.editText.getTag();
            if (!TextUtils.isEmpty(text.toString())) {
               FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(text.toString());
               return;
            }
            FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }

   /**
    * Same write-back, used by NumericEditHolder. The text is stored as typed, with no numeric
    * parsing here.
    */
   public class ValueChangeWatcher implements TextWatcher {
      public final AppCompatEditText editText;

      public ValueChangeWatcher(AppCompatEditText editText) {
         this.editText = editText;
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         try {
            int index = (Integer) this.editText.getTag();
            if (!TextUtils.isEmpty(text.toString())) {
               FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(text.toString());
               return;
            }
            FormFieldAdapter.accessItems(FormFieldAdapter.this).get(index).setmValue(null);
         } catch (Exception e) {
            Logger.error(FormFieldAdapter.accessTag(), e);
         }
      }
   }
}
