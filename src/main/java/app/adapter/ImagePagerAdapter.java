/*
 * Feeds a ViewPager with zoomable images, one page per entry of paths. Each page's inflated view
 * is both added to the container and returned as its key. That is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View to remove it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> paths;

    public ImagePagerAdapter(Context context,ArrayList<String> paths){
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This is the counterpart of addView in instantiateItem; without it, pages that leave the
        // pager's range would stay in the container.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_swipe_mage,container,false);
        ZoomageView mImage = view.findViewById(R.id.im_fullViewImage);
        Glide.with(context).load(paths.get(position)).into(mImage);
        container.addView(view);
        return view;
    }
}
