/*
 * Lets the user choose passengers from a tabbed ViewPager whose pages depend on the editType
 * extra: an edit page for types 0 and 2, then the saved-passenger list, then an empty page
 * standing for the address book. Selecting that last page launches the system contact picker. The
 * first two strings found for the picked contact go into a new FrequentPassenger, which is handed
 * to the edit page. The top-right confirm button returns the list fragment's chosen passengers to
 * the caller. initWidget sets type before InitViewPager runs, and both the pager and the result
 * handler branch on that same value.
 */
package cn.fenritor.b2c.member.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightGetSysContact;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.adapter.CommonFragmentAdapter;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.fragment.CommonPassagerEditFragment;
import cn.fenritor.b2c.member.fragment.CommonPassagerListFragment;
import cn.fenritor.b2c.train.ui.TrainEditPasseFragment;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.common_contact_layout)
public class CommonContactActivity extends BaseActivity {
	@ViewInject(R.id.common_contacht_toolbutton)
	private ToolButton toolbutton;
	@ViewInject(R.id.common_contacht_viewpage)
	private ViewPager viewpage;
	@ViewInject(R.id.common_contacht_topview)
	private TopView topview;

	private CommonPassagerEditFragment eittFragment;
	private TrainEditPasseFragment trainEditFragment;
	private CommonPassagerListFragment passagerFragment;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Read from the editType extra with a default of 0; values 0, 1 and 2 choose the add tab, and
	 * other values add no add tab and no edit page.
	 */
	private int type;
	/**
	 * Used both as the request code for the contact picker and as the result code sent back by the
	 * confirm button.
	 */
	private final int JUMP_CONTACT = 100;

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("editType", 0);
		if (type == 0) {
			toolbutton.addTextTab("添加乘机人");
		} else if (1 == type) {
			toolbutton.addTextTab("添加入住人");
		} else if (2 == type) {
			toolbutton.addTextTab("添加乘车人");
		}
		// These two tabs are appended after the optional add tab, so they always occupy the last
		// two tab positions.
		toolbutton.addTextTab("常用联系人");
		toolbutton.addTextTab("通讯录");
		// Picks index 1 when more than two children exist, else index 0, matching the pager's
		// starting page below.
		toolbutton.setCurrentItem(toolbutton.getChildCount() <= 2 ? 0 : 1);
		topview.setTitle("添加乘机人");
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Reuses the launching intent, so the caller gets back its own extras together
				// with choosedPassagerList.
				Intent intent = getIntent();
				intent.putExtra("choosedPassagerList",
						passagerFragment.getChoosePassagers());
				// The result code is JUMP_CONTACT, 100, not RESULT_OK, so the caller has to
				// compare against 100.
				setResult(JUMP_CONTACT, intent);
				finish();
			}
		});
		InitViewPager();
	}

	private void InitViewPager() {
		// Page order must match the tab order built in initWidget: edit page for types 0 and 2,
		// then the saved list, then the placeholder.
		fragmentList = new ArrayList<Fragment>();
		if (type == 0) {
			eittFragment = new CommonPassagerEditFragment();
			fragmentList.add(eittFragment);
		} else if (1 == type) {

		} else if (2 == type) {
			trainEditFragment = new TrainEditPasseFragment();
			fragmentList.add(trainEditFragment);
		}
		passagerFragment = new CommonPassagerListFragment();
		fragmentList.add(passagerFragment);
		// Empty placeholder for the address-book tab; its only role is to make onPageSelected open
		// the picker.
		fragmentList.add(new Fragment());
		viewpage.setAdapter(new CommonFragmentAdapter(
				getSupportFragmentManager(), fragmentList));
		// For type 0 or 2 there are three pages and the pager opens on index 1, the saved list;
		// for type 1 there are two and it opens on index 0, which is also the saved list.
		viewpage.setCurrentItem(fragmentList.size() <= 2 ? 0 : 1);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Keeps the tab strip in step with swipes; the visibility and picker checks below
				// read the tab position just set here.
				toolbutton.setCurrentItem(arg0);
				// The confirm button only shows on the saved-contacts list, the second-to-last
				// page.
				topview.getRightText().setVisibility(
						fragmentList.size() - 2 == toolbutton.getCurrentPosition() ? View.VISIBLE
								: View.GONE);
				// The contacts tab opens the system contact picker
				if (fragmentList.size() - 1 == toolbutton.getCurrentPosition()) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setData(ContactsContract.Contacts.CONTENT_URI);
					// The picked contact comes back through onActivityResult with requestCode 100.
					startActivityForResult(intent, JUMP_CONTACT);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// A click on the tab strip moves the pager to the tab's current position, which in turn
		// fires onPageSelected.
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a choice delivers null data, and returning here skips the URI
		// read below.
		if (data == null) {
			return;
		}
		Uri result = data.getData();
		// The picked contact URI ends with the contact id, so its last segment is what the lookup
		// receives.
		String contactId = result.getLastPathSegment();
		String[] contact = FlightGetSysContact.getPhoneContacts(contactId,
				CommonContactActivity.this);
		// The lookup above runs before this check, so it happens for any result that carries data,
		// whatever its request code.
		if (requestCode == JUMP_CONTACT) {
			// Returns both tabs and pages to index 0 so the form that receives the contact is the
			// page on screen.
			toolbutton.setCurrentItem(0);
			viewpage.setCurrentItem(0);
			FrequentPassenger passager = new FrequentPassenger();
			passager.setCnm(contact[0]);
			passager.setPhe(contact[1]);
			// These two fixed values are set on every imported contact, whatever the editType.
			passager.setPty("1");
			passager.setItp("NI");
			// Type 1 has no edit page, so for it the built passenger is not passed to any
			// fragment.
			if (type == 0) {
				eittFragment.setPassager(passager);
			} else if (1 == type) {

			} else if (2 == type) {
				trainEditFragment.setPassager(passager);
			}
		}
	}
}
