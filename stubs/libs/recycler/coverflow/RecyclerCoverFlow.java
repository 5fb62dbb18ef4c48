// Stand-in for the cover-flow library's RecyclerCoverFlow: a horizontal RecyclerView that centres the
// selected card (CoverFlowLayoutManger) and reports the selected position.
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger());
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        ((CoverFlowLayoutManger) getLayoutManager()).setOnSelected(listener);
    }
}
