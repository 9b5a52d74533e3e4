/*
 * Supplies rows for an AdapterView, one per entry of fontNames, where each row's TextView gets a
 * typeface loaded from the asset path at the same index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sixsonic.instaplus.tag.bio.caption.R;

public class FontAdapter extends BaseAdapter {

    public Context context;
    public String[] fontNames;

    public FontAdapter(Context context,String[] fonts) {
        this.context = context;
        this.fontNames = fonts;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position itself, so callers map a selection back to fontNames by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each call also
        // loads the typeface from assets again.
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_font,parent,false);
        TextView fontText = (TextView) convertView.findViewById(R.id.fonttextview);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
        fontText.setTypeface(typeface);
        return convertView;
    }
}
