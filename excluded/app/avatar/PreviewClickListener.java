// Out of the build: case 1 of app.avatar.PreviewClickListener (package/person selection in
// app.hairstyle.ui.SelectAdapter, which is out of the build as the twin of SelectPersonImageAdapter
// and PackageAdapter). Nothing else constructs it.
package app.avatar;

import com.zenrilix.ai.data.model.SavedPersonImageModel;
import app.hairstyle.ui.SelectAdapter;
import functions.Action2;

// onClick(View)
            case 1:
                SelectAdapter selectAdapter = (SelectAdapter) owner;
                SavedPersonImageModel savedImage = (SavedPersonImageModel) data;
                // selectedPosition is set before the callback, so the callback sees the new
                // selection. notifyDataSetChanged then redraws every row to move the highlight.
                selectAdapter.selectedPosition = position;
                ((Action2) selectAdapter.onItemAction).invoke(selectAdapter.selectedPosition, savedImage);
                selectAdapter.notifyDataSetChanged();
                break;
