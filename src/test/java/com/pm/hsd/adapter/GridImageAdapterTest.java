/*
 * Robolectric unit tests of the picture grid adapter on its own. adapter(picked, max) fills it
 * with picked fake JPEG entries, sets the maximum, and passes an add callback that counts into
 * addClicks. The count is the pictures plus one add cell until the maximum is reached, and the add
 * cell has a view type of its own.
 */
package com.pm.hsd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.pm.hsd.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridImageAdapterTest {

    /**
     * JUnit makes a new instance per test, so this count starts at zero in each test.
     */
    private int addClicks;

    private GridImageAdapter adapter(int picked, int max) {
        GridImageAdapter adapter = new GridImageAdapter(RuntimeEnvironment.getApplication(), () -> addClicks++);
        List<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < picked; i++) {
            pictures.add(new LocalMedia("/sdcard/p" + i + ".jpg", "image/jpeg"));
        }
        adapter.setList(pictures);
        adapter.setSelectMax(max);
        return adapter;
    }

    @Test
    public void theAddCellFollowsThePicturesUntilTheMaximum() {
        // 0 of 3 gives just the add cell. 2 of 3 gives 2 + 1 = 3. 3 of 3 gives 3 with no add cell.
        assertEquals(1, adapter(0, 3).getItemCount());
        assertEquals(3, adapter(2, 3).getItemCount());
        assertEquals(3, adapter(3, 3).getItemCount());

        GridImageAdapter two = adapter(2, 3);
        assertEquals(two.getItemViewType(0), two.getItemViewType(1));
        // With two pictures, position 2 is the add cell, so its type differs from a picture's.
        assertNotEquals(two.getItemViewType(0), two.getItemViewType(2));
        GridImageAdapter full = adapter(3, 3);
        assertEquals(full.getItemViewType(0), full.getItemViewType(2));
        // In a full grid the last cell is a picture, of the same type as a picture in a grid that
        // is not full.
        assertEquals(two.getItemViewType(0), full.getItemViewType(2));
    }

    @Test
    public void theAddCellShowsItsWordAndAsksForPictures() {
        GridImageAdapter adapter = adapter(1, 3);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // In a one-picture grid position 1 is the add cell. Its word is shown, its image view is
        // hidden, and a tap calls the callback once.
        GridImageAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.fiv).getVisibility());
        holder.itemView.performClick();
        assertEquals(1, addClicks);
    }
}
