/*
 * Lets the user pick a bank, either from the passed-in list or from saved card history, and type a
 * card number, then forwards both with the PayRequest to PayCardEditActivity. onCreateView reads
 * PayRequest, BANKS and MODEL from the host activity's intent, and MODEL decides the allowed card
 * length and which history type is loaded. Bank and history picks go out through BankListActivity
 * and come back in onActivityResult, which updates chooseBank and history. goNest validates with
 * checkInput and copies chooseBank fields into the shared PayRequest before launching the next
 * screen.
 */
package cn.fenritor.b2c.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.ui.BankListActivity;
import cn.fenritor.b2c.pay.ui.PayCardEditActivity;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.edit.ClearEditText;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 卡号Fragment
 *
 */
public class PayCardNumberFragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes that tell the two BankListActivity results apart in onActivityResult.
     */
    private final int JUMP_HISTORY = 100;
    private final int JUMP_BANK = 200;
    private RelativeLayout history_layout;
    private RelativeLayout bank_layout;
    private TextView bank;
    private ClearEditText card;
    private ArrayList<PayBankBean> banks;
    private SubmitButton submit;
    /**
     * Read from the MODEL extra with a default of 1; 1 allows 15 to 19 digits and history type
     * "1", any other value allows 15 to 21 digits and history type "2".
     */
    int model;
    PayRequest payRequest;
    /**
     * history is set only by a history pick and cleared by a plain bank pick, so it is non-null
     * only when chooseBank came from a history entry.
     */
    BankHistory history;
    PayBankBean chooseBank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        payRequest = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
        banks = (ArrayList<PayBankBean>) getActivity().getIntent().getSerializableExtra("BANKS");
        model = getActivity().getIntent().getIntExtra("MODEL", 1);
        View view = inflater.inflate(R.layout.pay_card_number_fragment, container, false);
        history_layout = (RelativeLayout) view.findViewById(R.id.pay_card_number_fragment_history_layout);
        bank_layout = (RelativeLayout) view.findViewById(R.id.pay_card_number_fragment_bank_layout);
        card = (ClearEditText) view.findViewById(R.id.pay_card_number_fragment_card);
        submit = (SubmitButton) view.findViewById(R.id.pay_card_number_fragment_submit);
        bank = (TextView) view.findViewById(R.id.pay_card_number_fragment_bank);
        history_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        bank_layout.setOnClickListener(this);
        // The caps leave room for separators: 23 = 19 digits + 4 spaces for model 1 and 26 = 21
        // digits + 5 spaces otherwise, matching the maxima checkInput enforces once spaces are
        // removed.
        if (1 == model) {
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19));
        } else {
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19, 24));
        }
        return view;
    }

    /**
     * Checks the bank text, then the card text, then the digit count; isToast false lets goNest
     * run silently after a history pick. The bank check reads the TextView, which only
     * onActivityResult fills.
     */
    private boolean checkInput(boolean isToast) {
        if (StringUtils.isBlank(bank.getText().toString())) {
            if (isToast) ToastUtils.Toast_default("请选择银行");
            return false;
        } else if (StringUtils.isBlank(card.getText().toString())) {
            if (isToast) ToastUtils.Toast_default("请输入银行卡号");
            return false;
        } else {
            // Spaces are removed so separators don't count: "6222 0000 1111 2222 333" is 23
            // characters but 19 digits, which passes in either model.
            String cardNumber = card.getText().toString().replace(" ", "");
            if (1 == model) {
                if (cardNumber.length() < 15 || cardNumber.length() > 19) {
                    if (isToast) ToastUtils.Toast_default("卡号长度为15-19位");
                    return false;
                }
            } else {
                if (cardNumber.length() < 15 || cardNumber.length() > 21) {
                    if (isToast) ToastUtils.Toast_default("卡号长度为15-21位");
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_card_number_fragment_history_layout:
                Intent intent_his = new Intent(getActivity(), BankListActivity.class);
                ArrayList<BankHistory> historys =
                        (ArrayList<BankHistory>) VeDbUtils.searchBankByType(1 == model ? "1" : "2");
                intent_his.putExtra("type", 2);
                intent_his.putExtra("BANKS", historys);
                // The same CHOOLSED key is read back from the returned Intent in onActivityResult.
                intent_his.putExtra("CHOOLSED", history);
                startActivityForResult(intent_his, JUMP_HISTORY);
                break;
            case R.id.pay_card_number_fragment_submit:
                goNest(true);
                break;
            case R.id.pay_card_number_fragment_bank_layout:
                Intent intent_bk = new Intent(getActivity(), BankListActivity.class);
                intent_bk.putExtra("BANKS", banks);
                intent_bk.putExtra("type", 1);
                intent_bk.putExtra("CHOOLSED", chooseBank);
                startActivityForResult(intent_bk, JUMP_BANK);
                break;
        }
    }

    private void goNest(boolean isToast) {
        if (checkInput(isToast)) {
            Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
            // The PayRequest is changed in place, so this fragment's instance keeps these values;
            // the card number is stored without spaces here and in the CARD_NUMBER extra.
            payRequest.setBankNo(card.getText().toString().replace(" ", ""));
            payRequest.setBankCode(chooseBank.getYhbh());
            payRequest.setPaySubject(chooseBank.getZfkm());
            payRequest.setPayMode(chooseBank.getZffs());
            payRequest.setYhklx(chooseBank.getYhklx());
            intent.putExtra("MODEL", model);
            intent.putExtra("BANK", chooseBank);
            intent.putExtra("CARD_NUMBER", card.getText().toString().replace(" ", ""));
            intent.putExtra("PayRequest", payRequest);
            // PayCashCardFragment reads these same extra keys and uses a non-null BankHistory to
            // prefill the holder fields.
            intent.putExtra("BankHistory", history);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a returned Intent causes an update.
        if (null != data) {
            if (JUMP_HISTORY == requestCode) {
                history = (BankHistory) data.getSerializableExtra("CHOOLSED");
                SetViewUtils.setView(bank, history.getBankName());
                card.setText(history.getBankNumber());
                // A history pick fills both bank and card, converts the entry with chageTo, then
                // calls goNest(false) so a valid entry moves straight on without toasts.
                chooseBank = history.chageTo();
                goNest(false);
            } else if (JUMP_BANK == requestCode) {
                chooseBank = (PayBankBean) data.getSerializableExtra("CHOOLSED");
                SetViewUtils.setView(bank, chooseBank.getYhmc());
                // Clearing history keeps a newly picked bank from being paired with an earlier
                // history entry's holder details.
                history = null;
            }
        }
    }


}
