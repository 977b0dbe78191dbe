/*
 * Shows a full-screen dictionary card for one fruit. The name arrives as the "fruitName" intent
 * extra and FruitInfoDbManager looks it up; the first matching row fills the English name,
 * nutrition and tips. The name itself is converted to tab-separated pinyin with HanZiToPinYin,
 * with a few names converted through substitute characters or having their last syllable
 * rewritten. Tapping the background or the exit icon closes the card, but taps on the content area
 * do not.
 */
package com.lordelin.fruitpaipaipai;

import android.app.Service;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;
import com.lordelin.fruitpaipaipai.mView.Font_KaTong_TextView;
import com.lordelin.fruitpaipaipai.mView.Font_ShaoEr_TextView;
import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.HanZiToPinYin;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 用途：母亲水果字典
 */

public class MotherDictionaryActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used three ways: as the database lookup key, as the source of the pinyin, and as the Chinese
     * name shown unchanged.
     */
    private String fruitName;
    private FruitInfoDbManager fruitDbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mother_dictionary);
        FPPApplication.getInstance().addActivity(this);
        //获取水果的名字
        fruitName=getIntent().getStringExtra("fruitName");
        fruitDbManager=new FruitInfoDbManager(getApplicationContext());
        // The window is stretched to the default display's full width and height.
        WindowManager wm =(WindowManager) getSystemService(Service.WINDOW_SERVICE);
        int screenWidth=wm.getDefaultDisplay().getWidth();
        int screenHeight=wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p=getWindow().getAttributes();
        p.height=screenHeight;
        p.width=screenWidth;
        getWindow().setAttributes(p);
        //获取操作组件
        AutoRelativeLayout rl=(AutoRelativeLayout)findViewById(R.id.rl_motherDir);
        //注意LinearLayout是AutoLinearLayout
        AutoLinearLayout ll=(AutoLinearLayout)findViewById(R.id.ll_motherDir_context);
        rl.setOnClickListener(this);
        // onClick has no case for ll, but setting a listener makes it clickable. Taps on the
        // content are therefore absorbed here and never reach rl, which would close the card.
        ll.setOnClickListener(this);
        ImageView iv_exit=(ImageView)findViewById(R.id.iv_mother_dictionary_exit);
        iv_exit.setOnClickListener(this);
        TextView tv_pinYin=(TextView)findViewById(R.id.tv_mother_dictionary_fruitPinYin);
        Font_ShaoEr_TextView tv_chineseName=(Font_ShaoEr_TextView)findViewById(R.id.tv_mother_dictionary_fruitChineseName);
        TextView tv_englishName=(TextView)findViewById(R.id.tv_mother_dictionary_fruitEnglishName);
        Font_KaTong_TextView tv_nutritiveValue=(Font_KaTong_TextView)findViewById(R.id.tv_mother_dictionary_fruitNutritiveValue);
        Font_KaTong_TextView tv_fruitTips=(Font_KaTong_TextView)findViewById(R.id.tv_mother_dictionary_fruitTips);
        Font_KaTong_TextView tv1=(Font_KaTong_TextView)findViewById(R.id.tv_mother_1);
        Font_KaTong_TextView tv2=(Font_KaTong_TextView)findViewById(R.id.tv_mother_2);
        //设置字体
        tv_chineseName.setTypeface(MainActivity.typeface1_shaoEr);
        tv_nutritiveValue.setTypeface(MainActivity.typeface_kaTong);
        tv_fruitTips.setTypeface(MainActivity.typeface_kaTong);
        tv1.setTypeface(MainActivity.typeface_kaTong);
        tv2.setTypeface(MainActivity.typeface_kaTong);
        //根据水果名称查询信息
        Cursor cursor=fruitDbManager.getFruitInfoByName(fruitName);
        if (cursor.moveToNext()){
            StringBuffer fruitPinYin=new StringBuffer();
            char[] chars;
            //将水果名转化成汉字拼音
            if (fruitName.equals("火参果")){
                chars = "火申果".toCharArray();
            }else if (fruitName.equals("人参果")){
                chars= "人申果".toCharArray();
            }else if (fruitName.equals("金桔")){
                chars= "金橘".toCharArray();
            }else {
                chars= fruitName.toCharArray();
            }

            //遍历得到拼音
            for (int i = 0; i <chars.length; i++) {
                fruitPinYin.append(HanZiToPinYin.toPinYin(chars[i])+"\t");
            }
            //葡萄和赖葡萄：去掉末尾三个字符，改为以"ao"结尾
            if ( fruitName.equals("葡萄")|| fruitName.equals("赖葡萄")){
                fruitPinYin=fruitPinYin.deleteCharAt(fruitPinYin.length()-1);
                fruitPinYin=fruitPinYin.deleteCharAt(fruitPinYin.length()-1);
                fruitPinYin=fruitPinYin.deleteCharAt(fruitPinYin.length()-1);
                fruitPinYin.append("ao");
            }
            // Two deletes remove the trailing tab and the final syllable's last character before
            // "u" is appended.
            if (fruitName.equals("石榴")){
                fruitPinYin=fruitPinYin.deleteCharAt(fruitPinYin.length()-1);
                fruitPinYin=fruitPinYin.deleteCharAt(fruitPinYin.length()-1);
                //去掉末尾两个字符，改为以"u"结尾
                fruitPinYin.append("u");
            }
            tv_pinYin.setText(fruitPinYin.toString());
            tv_chineseName.setText(fruitName);
            tv_englishName.setText(cursor.getString(cursor.getColumnIndex("englishName")));
            tv_nutritiveValue.setText(cursor.getString(cursor.getColumnIndex("fruitNutrition")));
            tv_fruitTips.setText(cursor.getString(cursor.getColumnIndex("fruitTips")));
        }
        cursor.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_motherDir:
                finish();
                break;
            case R.id.iv_mother_dictionary_exit:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //内存不够时系统会自动回收，我们可以手动调用system.gc()函数，要求系统进行垃圾回收。
        System.gc();
        super.onDestroy();
    }

}
