/*
 * Screen that lists banks to choose from. The intent's "type" extra picks the source: 1 shows a
 * PayBankBean list with BankListAdapter, 2 shows a BankHistory list with BankHistoryAdapter. Both
 * the list and the current choice come from serializable intent extras, under the keys "BANKS" and
 * "CHOOLSED".
 */
package cn.fenritor.b2c.pay.ui;

import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.pay.adapter.BankHistoryAdapter;
import cn.fenritor.b2c.pay.adapter.BankListAdapter;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.bank_list_layout)
public class BankListActivity extends BaseActivity  {
	@ViewInject(R.id.bank_list_listview)
	private ListView listview;
	@ViewInject(R.id.bank_list_topview)
	private TopView topview;
	private BankListAdapter adapter;
	private BankHistoryAdapter historyAdapter;
	@Override
	public void initWidget() {
		// A missing "type" extra defaults to 1. Any value other than 1 or 2 leaves the title
		// unchanged and sets no adapter, so the list stays empty.
		int type=getIntent().getIntExtra("type", 1);
		if(1==type){
			topview.setTitle("选择银行");
			@SuppressWarnings("unchecked")
			ArrayList<PayBankBean> banks=(ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
			// The key is spelled "CHOOLSED", and callers must use the same spelling. A missing
			// choice becomes "", which is the key handed to the adapter instead of the bank's
			// yhmc.
			PayBankBean choosed=(PayBankBean) getIntent().getSerializableExtra("CHOOLSED");
			adapter=new BankListAdapter(this, banks, choosed==null?"":choosed.getYhmc());
			listview.setAdapter(adapter);
		}else if(2==type){
			topview.setTitle("历史选择");
			@SuppressWarnings({"unchecked"})
			ArrayList<BankHistory> banks=(ArrayList<BankHistory>)  getIntent().getSerializableExtra("BANKS");
			BankHistory choosed=(BankHistory) getIntent().getSerializableExtra("CHOOLSED");
			// For history entries the choice is identified by ckrCard rather than by bank name.
			historyAdapter=new BankHistoryAdapter(this, banks, choosed==null?"":choosed.getCkrCard());
			listview.setAdapter(historyAdapter);
		}
	}

	
}
