/*
 * RecyclerView adapter that shows each puzzle layout as a square puzzle preview filled with sample
 * bitmaps. Each bind draws inner and outer lines, turns touch off, sets the layout, attaches a
 * click listener that holds that layout, and adds pieces. Clicks reach the selection listener
 * through ThemeItemClickListener, which reads itemListener at click time, so setting the listener
 * after binding still takes effect. pieces and bitmaps are public and can be replaced by callers.
 */
package app.collage;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;
import com.sixsonic.photo.puzzle.SquarePuzzleView;

import collage.puzzle.core.model.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Layouts to show, one per row; getItemCount treats null as an empty list.
     */
    public List<PuzzleLayout> pieces = new ArrayList();
    /**
     * Sample images put into every preview; when this is null, previews get the layout but no
     * pieces.
     */
    public List<Bitmap> bitmaps = new ArrayList();
    /**
     * Receives the chosen layout and theme id; while it is null, clicks do nothing.
     */
    public ThemeSelectListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        PuzzleLayout layout = this.pieces.get(position);
        viewHolder.puzzle.setNeedDrawLine(true);
        viewHolder.puzzle.setNeedDrawOuterLine(true);
        // Previews are not touch-editable; only the row click matters.
        viewHolder.puzzle.setTouchEnable(false);
        viewHolder.puzzle.setPuzzleLayout(layout);
        // A new listener is made on each bind, so a recycled holder reports the layout bound now,
        // not an earlier one.
        viewHolder.itemView.setOnClickListener(new ThemeItemClickListener(this, layout));
        if (this.bitmaps != null) {
            int size = this.bitmaps.size();
            // Repeat the sample bitmaps when the layout has more pieces than bitmaps
            if (layout.getPieceCount() > size) {
                for (int count = 0; count < layout.getPieceCount(); count++) {
                    // Example: 3 bitmaps and a 5-piece layout add bitmaps 0, 1, 2, 0, 1.
                    viewHolder.puzzle.addPiece(bitmaps.get(count % size));
                }
            } else {
                // With at least as many bitmaps as pieces, the whole list is handed over at once.
                viewHolder.puzzle.addPieces(this.bitmaps);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle, parent, false);
        // Each row inflates item_puzzle, which has to contain a SquarePuzzleView with id puzzle
        // for the holder's cast to work.
        return new ThemeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.pieces == null ? 0 : this.pieces.size();
    }

    public interface ThemeSelectListener {
        void onThemeSelected(PuzzleLayout layout, int themeId);
    }

    /**
     * Caches the row's puzzle view so binding does not look it up again.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public SquarePuzzleView puzzle;

        public ThemeViewHolder(View view) {
            super(view);
            this.puzzle = (SquarePuzzleView) view.findViewById(R.id.puzzle);
        }
    }
}
