package app.adapter;

import android.view.View;

import shared.view.App;

public class StickerCategoryClickListener implements View.OnClickListener {

    public final StickerCategoryAdapter2 adapter;
    public final int position;

    public StickerCategoryClickListener(StickerCategoryAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // The selection is stored before the full refresh so rebinding sees the new index. The
        // callback then gets the folder.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.save(adapter.files[position],position);
    }
}
