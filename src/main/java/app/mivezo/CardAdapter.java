/*
 * Binds a list of FusionItem objects to item_row rows. getView reuses recycled rows through a
 * ViewHolder tag and fills three text views from the item. It loads three asset images with
 * Picasso, two from the kapsul folder and one from the kartu folder. Tapping any of those images
 * opens a dialog that shows the same asset in the detail_imag layout with an Ok button.
 */
package app.mivezo;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvadex.dxultramanorbgeed.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CardAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * getCount and getView read this list directly on every call; the constructor stores the
     * reference it is given.
     */
    public List<FusionItem> items;

    public CardAdapter(Activity activity, List<FusionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Always returns null, and getItemId always returns 0, so callers must take the item from
     * items by position rather than through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        final FusionItem item = items.get(position);

        // A null convertView means there is no recycled row. The layout is then inflated, its six
        // views are looked up once and cached in a ViewHolder stored as the view's tag. A reused
        // row gets them back from the tag instead.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_row, null);
            holder = new ViewHolder();
            holder.ultra1Image = convertView.findViewById(R.id.img1);
            holder.ultra2Image = convertView.findViewById(R.id.img2);
            holder.cardImage = convertView.findViewById(R.id.img3);
            holder.titleText = convertView.findViewById(R.id.tv1);
            holder.subtitleText = convertView.findViewById(R.id.tv2);
            holder.detailText = convertView.findViewById(R.id.tv3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(String.valueOf(item.getTitle()));
        holder.subtitleText.setText(String.valueOf(item.getSubtitle()));
        holder.detailText.setText(String.valueOf(item.getDetail()));

        Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul1())).into(holder.ultra1Image);
        Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul2())).into(holder.ultra2Image);
        Picasso.get().load("file:///android_asset/kartu/" + Uri.parse(item.getKartu())).into(holder.cardImage);

        // Listeners are set again on every bind, replacing the ones from the row's previous item,
        // so a recycled row opens the image of its current item.
        holder.ultra1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                // A fresh detail_imag view is inflated on each tap, so each dialog gets its own
                // ImageView.
                View mView = activity.getLayoutInflater().inflate(R.layout.detail_imag, null);

                final ImageView imag = mView.findViewById(R.id.imageView);
                mBuilder.setView(mView);

                Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul1())).into(imag);

                mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ok only dismisses the dialog; the row is left unchanged.
                        dialogInterface.dismiss();
                    }
                });

                mBuilder.show();
            }
        });


        // Same dialog as above, for the second kapsul image.
        holder.ultra2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                View mView = activity.getLayoutInflater().inflate(R.layout.detail_imag, null);

                final ImageView imag = mView.findViewById(R.id.imageView);
                mBuilder.setView(mView);

                Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul2())).into(imag);

                mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                mBuilder.show();
            }
        });

        // Same dialog, for the card image, loaded from the kartu folder instead of kapsul.
        holder.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                View mView = activity.getLayoutInflater().inflate(R.layout.detail_imag, null);

                final ImageView imag = mView.findViewById(R.id.imageView);
                mBuilder.setView(mView);

                Picasso.get().load("file:///android_asset/kartu/" + Uri.parse(item.getKartu())).into(imag);

                mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                mBuilder.show();
            }
        });

        return convertView;
    }

    /**
     * Caches the six child views of one row. As a non-static inner class, each instance also keeps
     * a reference to its adapter.
     */
    public class ViewHolder {
        public ImageView ultra1Image, ultra2Image, cardImage;
        public TextView titleText, subtitleText, detailText;
    }

}
