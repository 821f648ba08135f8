/*
 * Collects a passenger's name, phone number and identity document for check-in. A fixed list of
 * four document types (NI, P, ID, TN at positions 0 to 3) holds each type's number, and its check
 * flags mark the chosen type. A logged-in member's profile fills the form at start, and a contact
 * picker can replace the passenger. Picking a type in a bottom dialog puts that type's stored
 * number into the number field and switches the grouping used by the formatted input. The host
 * reads the values through the three getters at the end, which strip spaces.
 */
package cn.fenritor.b2c.checkin.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.adapter.FlightCheckInSearchIdCardTypeAdapter;
import cn.fenritor.b2c.checkin.entity.CardTypeInfo;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.CommonContactActivity;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 值机乘机人信息
 */
public class FlightCheckinSearchPassengersInfoFragment extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_addimgs)
    ImageView addimgs;
    /**
     * Only the element at index 0 is ever read; a contact result replaces the whole list.
     */
    private ArrayList<FrequentPassenger> passengers = new ArrayList<FrequentPassenger>();
    private static final int FLIGHTPASSENGERINFOREQUEST = 0;
    
    //取值部分
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext)
    ClearEditText passengrnameedittext;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)
    ClearEditText numberinfoedit;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose)
    TextView idcardtypechose;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)
    ClearEditText idcardedit;
    private List<CardTypeInfo> cradtypeinfolist;
    private CardTypeInfo currentcardTypeInfo;
    /**
     * Defaults to 0, the NI entry, until a passenger or the dialog changes it.
     */
    private int currentindexidcardtype;

    /**
     * Kept as a field so its grouping positions can be changed when the document type switches.
     */
    FormatTextWatcher cardFormat;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcheckinsearchpassengersinfofragment, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //证件类型赋值
        initCardtypeList();
        
        MemberInfo memberInfo = MemberInfo.getInstance();
        // The arguments 3 and 8 set how FormatTextWatcher formats the phone field; getPhoneNumber
        // removes spaces from it again.
        numberinfoedit.addTextChangedListener(new FormatTextWatcher(numberinfoedit, 3, 8));
        idcardtypechose.setOnClickListener(this);
        
        cardFormat = new FormatTextWatcher(idcardedit, 6, 15);
        idcardedit.addTextChangedListener(cardFormat);
        // currentindexidcardtype starts at 0, so this runs only if the fragment instance kept a
        // non-zero type when its view was rebuilt; it then uses the 4/9 positions used for non-NI
        // types.
        if(currentindexidcardtype!=0){
        	cardFormat.setFormatIndex(idcardedit.getText().toString().replace(" ", ""), 4, 9);
        }
        
        LoginResponse response = memberInfo.getInfo();
        // Members get the contact-picker button and a passenger built from their login profile,
        // with passenger type "1".
        if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
            SetViewUtils.setVisible(addimgs, true);
            addimgs.setOnClickListener(this);

            FrequentPassenger frequentPassenger = new FrequentPassenger();
            frequentPassenger.setCnm(response.getNam());
            frequentPassenger.setCen(response.getEnm());
            frequentPassenger.setItp(response.getItp());
            frequentPassenger.setIno(response.getIno());
            frequentPassenger.setPhe(response.getPhe());
            frequentPassenger.setSex(response.getSex());
            frequentPassenger.setNat(response.getNan());
            frequentPassenger.setDob(response.getDob());
            frequentPassenger.setPno(response.getPno());
            frequentPassenger.setPpv(response.getPpv());
            frequentPassenger.setPty("1");
            
            passengers.add(frequentPassenger);
            
            // RefreshPassengerInfoView rebuilds the type list and sets currentcardTypeInfo only
            // when the profile's itp is P, NI or ID; otherwise it stays null and getIDCardTypeInfo
            // returns null.
            RefreshPassengerInfoView();
        } else {
            // Guests start on entry 0, which is NI with an empty number and checked.
            currentcardTypeInfo = cradtypeinfolist.get(currentindexidcardtype);
            SetViewUtils.setVisible(addimgs, false);
        }
    }

    //证件类型初始化
    private void initCardtypeList() {
        cradtypeinfolist = new ArrayList<CardTypeInfo>();
        // Four fixed entries; a position in this list is the index that the dialog and
        // currentindexidcardtype use.
        for (int i = 0; i < 4; i++) {
            CardTypeInfo cardTypeInfo = new CardTypeInfo();
            //居民身份证
            if(i==0){
                // With a passenger, NI takes its ino while P and ID take its pno, but only when
                // its itp is non-null; otherwise the number is "". TN is always empty.
                if(passengers!=null&& passengers.size()>0){
                    FrequentPassenger frequentPassenger = passengers.get(0);
                    cardTypeInfo.setIno(frequentPassenger.getItp()==null?"":frequentPassenger.getIno());
                }else {
                    cardTypeInfo.setIno("");
                    // Only when there is no passenger is NI pre-checked; with a passenger,
                    // RefreshPassengerInfoView sets the check instead.
                    cardTypeInfo.setIscheck(true);
                }
                cardTypeInfo.setItp("NI");
                
            }else if (i==1) {//护照
                cardTypeInfo.setItp("P");
                if(passengers!=null&& passengers.size()>0){
                    FrequentPassenger frequentPassenger = passengers.get(0);
                    cardTypeInfo.setIno(frequentPassenger.getItp()==null?"":frequentPassenger.getPno());
                }else{
                    cardTypeInfo.setIno("");
                }
                
            }else if (i==2) {//其他证件
                cardTypeInfo.setItp("ID");
                if(passengers!=null&& passengers.size()>0){
                    FrequentPassenger frequentPassenger = passengers.get(0);
                    cardTypeInfo.setIno(frequentPassenger.getItp()==null?"":frequentPassenger.getPno());
                }else{
                    cardTypeInfo.setIno("");
                }
                
            }else if (i==3) {
                cardTypeInfo.setIno("");
                cardTypeInfo.setItp("TN");
            }
            cradtypeinfolist.add(cardTypeInfo);
        }
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case FLIGHTPASSENGERINFOREQUEST:
                    ArrayList<FrequentPassenger> choosepassengers = (ArrayList<FrequentPassenger>) data.getSerializableExtra("choosedPassagerList");
                    // A null or empty result leaves the current passenger and form as they were.
                    if (choosepassengers != null && choosepassengers.size() > 0) {
                        passengers.clear();
                        passengers.addAll(choosepassengers);
                        //刷新界面显示
                        RefreshPassengerInfoView();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The list is rebuilt first so that the numbers reflect the new passenger and all flags start
     * cleared before one is checked.
     */
    private void RefreshPassengerInfoView() {
        //重置状态
        initCardtypeList();
        //证件类型赋值
        if (passengers != null && passengers.size() > 0) {
            //进行筛选显示--目前就添加一个--所以获取角标0数据
            FrequentPassenger frequentPassenger = passengers.get(0);
            //乘机人姓名赋值
            passengrnameedittext.setText(frequentPassenger.getCnm());
            //当前证件类型
            String itp = frequentPassenger.getItp();
            // For any other itp, such as TN, none of these branches runs: the type label, number
            // field and currentcardTypeInfo keep their earlier values, and no entry in the new
            // list is checked.
            if("P".equals(itp)){//目前是护照
                idcardedit.setText(frequentPassenger.getPno()==null?"":frequentPassenger.getPno());
                SetViewUtils.setView(idcardtypechose, "护照");

                cradtypeinfolist.get(1).setIscheck(true);
                currentcardTypeInfo = cradtypeinfolist.get(1);
                currentindexidcardtype=1;
            }else if ("NI".equals(itp)) {//目前是身份证
                idcardedit.setText(frequentPassenger.getIno()==null?"":frequentPassenger.getIno());
                SetViewUtils.setView(idcardtypechose, "身份证");
                currentindexidcardtype=0;
                currentcardTypeInfo = cradtypeinfolist.get(0);
                cradtypeinfolist.get(0).setIscheck(true);
                
            }else if ("ID".equals(itp)) {//目前是其他
                idcardedit.setText(frequentPassenger.getPno()==null?"":frequentPassenger.getPno());
                SetViewUtils.setView(idcardtypechose, "其他");
                currentindexidcardtype=2;
                currentcardTypeInfo = cradtypeinfolist.get(2);
                cradtypeinfolist.get(2).setIscheck(true);
                
            } 
            //手机号码赋值
            numberinfoedit.setText(frequentPassenger.getPhe()==null?"":frequentPassenger.getPhe());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        //常用联系人
            case R.id.flightcheckinsearchpassengersinfofragment_addimgs:
                Intent intent = new Intent(getActivity(), CommonContactActivity.class);
                // The chosen contacts come back in onActivityResult under
                // FLIGHTPASSENGERINFOREQUEST as "choosedPassagerList".
                intent.putExtra("canChooseNum",1);
                intent.putExtra("editType",0);
                intent.putExtra("listType",1);
                intent.putExtra("type",3);
                startActivityForResult(intent, FLIGHTPASSENGERINFOREQUEST);
                break;
            //选择证件类型
            case R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose:
                showIdCardTypeChooseDialog();
                break;

            default:
                break;
        }
    }
    //------------------------证件类型选择---------------------------------
    private void showIdCardTypeChooseDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchidcardtypechoose_pop, null);
        View dissview = view.findViewById(R.id.flightcheckinsearchidcardtype_pop_dismissview);
        ListView pop_lv = (ListView)view.findViewById(R.id.flightcheckinsearchidcardtype_pop_lv);

        // The dialog is built on each open, so the adapter always gets the list object current at
        // that moment, even after RefreshPassengerInfoView has replaced it.
        final FlightCheckInSearchIdCardTypeAdapter TypeAdapter = new FlightCheckInSearchIdCardTypeAdapter(getActivity(), cradtypeinfolist);
        pop_lv.setAdapter(TypeAdapter);
        final Dialog customDialog = new Dialog(getActivity(), R.style.alertDialog);
        customDialog.setContentView(view);
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        customDialog.getWindow().setAttributes(attributes);
        customDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                //比较是否相同
                if(arg2!=currentindexidcardtype){
                    // Flags are cleared only when a different type is tapped; re-tapping the
                    // current type leaves them as they are.
                    for (int i = 0; i < cradtypeinfolist.size(); i++) {
                        CardTypeInfo cardTypeInfo = cradtypeinfolist.get(i);
                        if(cardTypeInfo.isIscheck()){
                            cardTypeInfo.setIscheck(false);
                        }
                    }
                }
                //赋值
                currentcardTypeInfo = cradtypeinfolist.get(arg2);
                currentindexidcardtype = arg2;
                currentcardTypeInfo.setIscheck(true);
                //刷新
                TypeAdapter.notifyDataSetChanged();
                // Replaces the number field with the chosen entry's stored number, so anything
                // typed for the previous type is dropped; that is why the re-formatting below
                // reads the field only after this call.
                refreshPassengerTypeShow();
                customDialog.dismiss();
                
                // NI at index 0 uses positions 6 and 15, and every other type uses 4 and 9.
                if(currentindexidcardtype==0){
                	cardFormat.setFormatIndex(idcardedit.getText().toString().replace(" ", ""), 6, 15);
                }else {
                	cardFormat.setFormatIndex(idcardedit.getText().toString().replace(" ", ""), 4, 9);
				}
            }

        });
        
        dissview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    //更改乘机人类型显示
    protected void refreshPassengerTypeShow() {
        // FlightUtils turns the type code, for example "P", into the label text.
        SetViewUtils.setView(idcardtypechose, FlightUtils.getInstance().fromatFlightCardType(currentcardTypeInfo.getItp()));
        idcardedit.setText(currentcardTypeInfo.getIno());
    }
    //------------------------取值方法---------------------------------
    /**
     * @description 获取输入乘机人姓名
     */
    public String getPassengerName() {
        // Only leading and trailing whitespace is removed.
        String passengername = passengrnameedittext.getText().toString().trim();
        return passengername;
    }

    /**
     * @description 获取有效证件信息
     */
    public CardTypeInfo getIDCardTypeInfo() {
        // Null when no type was ever set, for example a member whose itp matched none of P, NI or
        // ID.
        if(currentcardTypeInfo==null){
            return currentcardTypeInfo;
        }else {
            // The field text loses its spaces and is upper-cased, then written back into the
            // shared entry, so "1101 05x" becomes "110105X".
            String trim = idcardedit.getText().toString().replace(" ", "").toUpperCase();
            currentcardTypeInfo.setIno(trim);
            return this.currentcardTypeInfo;
        }
    }

    /**
     * @description 获取手机号码
     */
    public String getPhoneNumber() {
        // Removes the spaces left by the phone field's formatting; no other trimming is done.
        String phonenumber = numberinfoedit.getText().toString().replace(" ", "");
        return phonenumber;
    }
}
