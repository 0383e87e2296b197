/*
 * Binds the widgets of a consignee-editing screen to fields of an EditConsigneeInfoActivity and
 * later clears them. The constructor finds each required view by resource id under a source view,
 * checks it against the expected widget class and stores it in the matching activity field. unbind
 * then sets every one of those fields to null. A binding must be constructed before unbind, and
 * unbind may succeed only once.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class EditConsigneeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private EditConsigneeInfoActivity target;

  @UiThread
  public EditConsigneeInfoActivity_ViewBinding(EditConsigneeInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConsigneeInfoActivity_ViewBinding(EditConsigneeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // Ids and field names differ here (common_toolbar fills common_head), so renaming either side
    // means updating this mapping.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.consignee_head_tv = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_head_tv, "field 'consignee_head_tv'", TextView.class);
    target.consignee_tel_head_tv = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_tel_head_tv, "field 'consignee_tel_head_tv'", TextView.class);
    target.consignee_address_head_tv = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_address_head_tv, "field 'consignee_address_head_tv'", TextView.class);
    target.consignee_name_item_et = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_name_et, "field 'consignee_name_item_et'", EditText.class);
    target.consignee_tel_item_et = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_tel_et, "field 'consignee_tel_item_et'", EditText.class);
    target.consignee_area_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_area_rl, "field 'consignee_area_rl'", RelativeLayout.class);
    target.consignee_area_tv = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_area_tv, "field 'consignee_area_tv'", TextView.class);
    target.consignee_area_details_item_et = Utils.findRequiredViewAsType(source, R.id.a_edit_consignee_area_details_et, "field 'consignee_area_details_item_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConsigneeInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity sees null for these views
    // afterwards.
    target.rootView = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_text = null;
    target.consignee_head_tv = null;
    target.consignee_tel_head_tv = null;
    target.consignee_address_head_tv = null;
    target.consignee_name_item_et = null;
    target.consignee_tel_item_et = null;
    target.consignee_area_rl = null;
    target.consignee_area_tv = null;
    target.consignee_area_details_item_et = null;
  }
}
