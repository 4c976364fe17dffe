/*
 * Click handler shared by image adapters, where actionType chooses what a click does. For 0 it
 * opens AvatarPreviewActivity with the whole image list as JSON; for 2 it hides the clicked row or
 * signals a trailing slot through the adapter's ActionDispatcher; any other value hands the saved
 * image and position to the adapter's ImagePreviewLauncher.
 */
package app.avatar;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import be.ActionDispatcher;

import com.google.gson.Gson;
import com.zenrilix.ai.data.model.Images;
import com.zenrilix.ai.data.model.SavedImagesModel;
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity;

import app.avatar2.ImagePreviewLauncher;
import app.avatar2.ImageViewHolderBase;
import app.avatar2.MultiTypeImageAdapter;

import java.util.ArrayList;

public final class PreviewClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its concrete class must match actionType, AvatarImageAdapter for 0 and MultiTypeImageAdapter
     * otherwise, or the cast in onClick fails.
     */
    public final RecyclerView.Adapter owner;
    public final int position;
    /**
     * An Images for 0, an ImageViewHolderBase for 2 and a SavedImagesModel for any other value.
     */
    public final Object data;


    /**
     * Fixes actionType to 3, which onClick handles in its default branch.
     */
    public PreviewClickListener(MultiTypeImageAdapter multiTypeImageAdapter,
                                SavedImagesModel savedImagesModel, int position) {
        actionType = 3;
        owner = multiTypeImageAdapter;
        data = savedImagesModel;
        this.position = position;
    }

    public PreviewClickListener(RecyclerView.Adapter owner,
                                int position,
                                Object data,
                                int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // actionType picks the adapter kind the listener was created for
        switch (actionType) {
            case 0:
                AvatarImageAdapter avatarImageAdapter =
                        (AvatarImageAdapter) owner;
                Images image = (Images) data;
                // The receiving activity gets the full list plus the clicked position and imageId,
                // not just the one image.
                String jsonData = new Gson().toJson(avatarImageAdapter.images);
                Intent intent = new Intent(avatarImageAdapter.activity,
                        AvatarPreviewActivity.class);
                intent.putExtra("packageName", avatarImageAdapter.packageName);
                intent.putExtra("avatarName",
                        avatarImageAdapter.avatarName);
                intent.putExtra("position", position);
                intent.putExtra("serverId", avatarImageAdapter.avatarId);
                intent.putExtra("serverUId",
                        avatarImageAdapter.userId);
                intent.putExtra("imageId", image.getImageId());
                intent.putExtra("imageData", jsonData);
                intent.putExtra("categoryId", avatarImageAdapter.categoryId);
                avatarImageAdapter.activity.startActivity(intent);
                break;
            case 2:
                MultiTypeImageAdapter adapter = (MultiTypeImageAdapter) owner;
                ImageViewHolderBase holder = (ImageViewHolderBase) data;
                ArrayList list = adapter.items;
                // The adapter's extra must be an ActionDispatcher here but an ImagePreviewLauncher
                // in the default branch, so which mode an adapter supports depends on what its
                // extra holds.
                ActionDispatcher actionDispatcher = (ActionDispatcher) adapter.extra;
                Log.d("position_size : ", String.valueOf(list.size()));
                Log.d("position : ", String.valueOf(position));
                // A position equal to the list size is a slot past the last item: with 3 items,
                // position 3 sends -1, while position 1 hides that row's view and sends 1.
                if (position == list.size()) {
                    actionDispatcher.invoke(-1, "1");
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    actionDispatcher.invoke(position, "1");
                }
                break;
            default:
                MultiTypeImageAdapter multiImageAdapter = (MultiTypeImageAdapter) owner;
                SavedImagesModel newImage = (SavedImagesModel) data;
                ImagePreviewLauncher imagePreviewLauncher = (ImagePreviewLauncher) multiImageAdapter.extra;
                imagePreviewLauncher.invoke(newImage, position);
                break;
        }
    }
}
