/*
 * Runs a RecyclerView in one of two row layouts fixed at construction: mode 0 lists saved person
 * images with an add-person tile, and mode 1, set by the no-argument constructor, lists packages.
 * onCreateViewHolder inflates the mode's layout, checks that each required child view exists and
 * wraps the views in a binding held by the view holder. onBindViewHolder then fills that binding
 * from items[position]. selectedPosition is shared state read on every bind to draw the selection
 * border, and clicks go to listener objects that receive this adapter and the row. Because
 * activity and items are lateinit, they must be set before the list first asks for a count or a
 * holder.
 */
package app.hairstyle.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bindings.AvatarItemBinding
import app.avatar.PreviewClickListener
import clicks.PositionClickListener
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import core.FunctionBase
import coroutines.CoroutineUtils
import functions.Action2
import functions.LambdaFunction
import imageloading.GlideRequestManager
import jobs.HolderBlock
import layouts.PackageItemBinding
import packagelist.PackageViewHolder
import scopes.LaunchScope
import adapters.SuspendStateMachine

class SelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's life: 0 picks the person layout and binding, and any other value
     * picks the package layout. Every override branches on it.
     */
    val mode: Int
    /**
     * Index of the highlighted row, compared with position on each bind. Rows already on screen
     * keep their old border until they are bound again.
     */
    var selectedPosition: Int = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the
     * no-argument constructor leaves it unset.
     */
    lateinit var activity: Activity
    /**
     * Holds SavedPersonImageModel entries in mode 0 and Package entries otherwise. Each element is
     * cast during bind, so an element of the wrong type fails there with ClassCastException.
     */
    lateinit var items: List<*>
    var callback: Any? = null
    /**
     * Mode 0 stores the Action2 given to the constructor here.
     */
    var onItemAction: FunctionBase? = null
    /**
     * Typed Any? so both modes can share it. Package binds cast it to LaunchScope every time, so
     * by then it must hold one, while mode 0 stores an Action2 here.
     */
    var coroutineScope: Any? = null

    /**
     * Sets only the mode. The caller must assign activity and items before use.
     */
    constructor() : super() {
        this.mode = 1
    }

    /**
     * The context is kept as the activity used for inflation and image loading, and the list is
     * stored by reference as items, so later changes to that list show in the adapter.
     */
    constructor(
        selectedPosition: Int,
        context: EdgeToEdgeBaseActivity,
        list: ArrayList<*>,
        bgImage: LambdaFunction,
        onItemAction: Action2,
        coroutineScope: Action2
    ) : super() {
        this.mode = 0
        this.activity = context as Activity
        this.items = list
        this.callback = bgImage
        this.onItemAction = onItemAction
        this.coroutineScope = coroutineScope
        this.selectedPosition = selectedPosition
    }

    /**
     * Both branches return the number of entries in items; mode 0 reads it through an ArrayList
     * cast.
     */
    override fun getItemCount(): Int = when (this.mode) {
        0 -> (this.items as ArrayList<*>).size
        else -> this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                val personHolder = holder as PersonViewHolder
                val act = this.activity as EdgeToEdgeBaseActivity

                personHolder.binding.let { binding ->
                    val item = (this.items as ArrayList<*>)[position] as SavedPersonImageModel

                    // Row 0 doubles as the add-person tile, and its add layout is always shown.
                    // Its person image is hidden when imagePath equals the NoData marker, so a
                    // list starting with a NoData entry shows only the add tile there. Every other
                    // row hides the add tile.
                    if (position == 0) {
                        if (item.imagePath == "NoData") {
                            (binding.personLayout as ConstraintLayout).visibility = View.GONE
                        } else {
                            (binding.personLayout as ConstraintLayout).visibility = View.VISIBLE
                        }
                        (binding.addPersonLayout as LinearLayout).visibility = View.VISIBLE
                    } else {
                        (binding.personLayout as ConstraintLayout).visibility = View.VISIBLE
                        (binding.addPersonLayout as LinearLayout).visibility = View.GONE
                    }

                    // Glide is given the activity, so the load is tied to that activity's
                    // lifecycle; the model's path is passed to load as it is.
                    val request = (Glide.with(act) as GlideRequestManager).load(item.imagePath)
                    val personImage = binding.personImage as ShapeableImageView
                    request.into(personImage)

                    // Both branches set strokeWidth because holders are recycled. Without the
                    // else, a reused view would keep the black width-5 border of an earlier
                    // selected row.
                    if (selectedPosition == position) {
                        personImage.strokeColor = ColorStateList.valueOf(
                            ContextCompat.getColor(act, R.color.black)
                        )
                        personImage.strokeWidth = 5f
                    } else {
                        personImage.strokeWidth = 0f
                    }

                    (binding.addPersonLayout as LinearLayout).setOnClickListener(
                        com.applovin.mediation.nativeAds.a(this, 9)
                    )

                    // A new listener is built on every bind with the adapter, the bound position,
                    // the item and the value 1.
                    personImage.setOnClickListener(
                        PreviewClickListener(
                            this,
                            position,
                            item,
                            1
                        )
                    )

                    // A long press hands the item and its holder to PersonLongClickListener.
                    personImage.setOnLongClickListener(
                        PersonLongClickListener(this, item, personHolder)
                    )
                }
            }

            else -> {
                // Package rows fill the name, the count lines and the description from the same
                // Package, then style the card.
                val packageViewHolder = holder as PackageViewHolder

                packageViewHolder.binding.let { binding ->

                    val scope = this.coroutineScope as LaunchScope
                    val card = binding.cardView as MaterialCardView
                    (binding.nameView as TextView).text = (items[position] as Package).name
                    // The activity is used only as a Context here, to look up the localized suffix
                    // strings.
                    val act: Context = this.activity
                    (binding.photosView as TextView).text = (items[position] as Package).picture + " " +
                            act.getString(R.string.avatars)
                    (binding.styleView as TextView).text = "${(items[position] as Package).style} " +
                            act.getString(R.string.styles)
                    (binding.variationView as TextView).text = "${(items[position] as Package).variation} " +
                            act.getString(R.string.variations)
                    (binding.labelView as TextView).text = (items[position] as Package).description
                    // Only the names Free and Premium start a coroutine on the scope, and any
                    // other name launches nothing. Both launches hand the row's holder to the
                    // block they run and pass 3 as the last argument. The Premium block also
                    // receives the adapter.
                    when ((items[position] as Package).name) {
                        "Free" -> {
                            CoroutineUtils.launch(
                                scope,
                                null,
                                HolderBlock(
                                    packageViewHolder,
                                    null,
                                    5
                                ), 3
                            )
                        }

                        "Premium" -> {
                            CoroutineUtils.launch(
                                scope,
                                null, SuspendStateMachine(
                                    this,
                                    packageViewHolder,
                                    null,
                                    23
                                ), 3
                            )
                        }
                    }

                    // The selected card gets the primary colour at width 4. The others get width
                    // 0, and the grey colour is still set so a recycled card does not keep the
                    // primary colour.
                    if (selectedPosition == position) {
                        card.strokeColor = ContextCompat.getColor(
                            act,
                            R.color.colorPrimary
                        )
                        card.strokeWidth = 4
                    } else {
                        card.strokeColor = Color.parseColor(
                            "#CFCCCC"
                        )
                        card.strokeWidth = 0
                    }

                    // The listener captures the position at bind time, together with the adapter
                    // and the value 2.
                    packageViewHolder.itemView.setOnClickListener(
                        PositionClickListener(this, position, 2)
                    )
                }
            }
        }
    }

    /**
     * Inflates the mode's row layout without attaching it to parent, because RecyclerView attaches
     * the holder's view itself, then builds the binding from its children.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {
            0 -> {
                val inflate = LayoutInflater.from(this.activity as EdgeToEdgeBaseActivity).inflate(
                    R.layout.item_select_person,
                    parent,
                    false
                )

                // id of the view checked last, reported when it is missing
                var missingId = R.id.addAvatarImg
                // Children are checked in a fixed order, and missingId is moved on before each
                // lookup. When a lookup yields null, the exception names the first absent id; for
                // example, a layout without personImg reports personImg.
                if (com.bumptech.glide.c_2.k(R.id.addAvatarImg, inflate) as ShapeableImageView? != null) {
                    missingId = R.id.addPersonLayout
                    val addPersonLayout = com.bumptech.glide.c_2.k(R.id.addPersonLayout, inflate) as LinearLayout?
                    if (addPersonLayout != null) {
                        missingId = R.id.personImg
                        val personImage = com.bumptech.glide.c_2.k(R.id.personImg, inflate) as ShapeableImageView?
                        if (personImage != null) {
                            missingId = R.id.personLayout
                            val personLayout = com.bumptech.glide.c_2.k(R.id.personLayout, inflate) as ConstraintLayout?
                            if (personLayout != null) {
                                // The root must be a ConstraintLayout. addAvatarImg only has to
                                // exist and is not stored in the binding.
                                val root = inflate as ConstraintLayout
                                return PersonViewHolder(
                                    AvatarItemBinding(root, addPersonLayout, personImage, personLayout)
                                )
                            }
                        }
                    }
                }
                // Reached only when a lookup came back null. getResourceName turns the numeric id
                // into its full resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Package rows inflate item_packages, again without attaching it to parent.
                val inflater: LayoutInflater = LayoutInflater.from(this.activity)
                val view: View = inflater.inflate(R.layout.item_packages, parent, false)

                // id of the view checked last, reported when it is missing
                var missingId = R.id.btnContinue
                // Uses the same step-by-step check as mode 0, over eight children. btnContinue
                // must exist but is not passed to the binding.
                if (com.bumptech.glide.c_2.k(R.id.btnContinue, view) as TextView? != null) {
                    missingId = R.id.dataCard
                    val dataCard = com.bumptech.glide.c_2.k(R.id.dataCard, view) as MaterialCardView?
                    if (dataCard != null) {
                        missingId = R.id.tvLabel
                        val labelView = com.bumptech.glide.c_2.k(R.id.tvLabel, view) as TextView?
                        if (labelView != null) {
                            missingId = R.id.tvPackageName
                            val nameView = com.bumptech.glide.c_2.k(R.id.tvPackageName, view) as TextView?
                            if (nameView != null) {
                                missingId = R.id.tvPackagePrice
                                val priceView = com.bumptech.glide.c_2.k(R.id.tvPackagePrice, view) as TextView?
                                if (priceView != null) {
                                    missingId = R.id.tvPhotos
                                    val photosView = com.bumptech.glide.c_2.k(R.id.tvPhotos, view) as TextView?
                                    if (photosView != null) {
                                        missingId = R.id.tvStyle
                                        val styleView = com.bumptech.glide.c_2.k(R.id.tvStyle, view) as TextView?
                                        if (styleView != null) {
                                            missingId = R.id.tvVariation
                                            val variationView =
                                                com.bumptech.glide.c_2.k(R.id.tvVariation, view) as TextView?
                                            if (variationView != null) {
                                                // The root must be a LinearLayout. The binding
                                                // receives the root and the seven views in the order
                                                // they were found.
                                                val root = view as LinearLayout
                                                return PackageViewHolder(
                                                    PackageItemBinding(
                                                        root, dataCard, labelView, nameView, priceView,
                                                        photosView, styleView, variationView
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the eight lookups came back null; the message names the
                // id that was being checked.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
