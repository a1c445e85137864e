/*
 * Shows a full-screen, transparent dialog with a white bar at the bottom that holds a text field
 * and an OK button, and passes the typed text to CryPlayer. Every edit is reported at once with
 * code 0 through the TextWatcher callbacks. The OK button, the Done key, a tap outside the bar and
 * the back key all go through reportStrAndHide, which reports the trimmed text with code 1 and a
 * flag that says whether back was used. The constructor builds the view tree in
 * createSoftInputView, then finds the field and button again by the fixed ids in the nested id
 * class.
 */
package com.pelnefen.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** This class handles the virtual keyboard (TextEdit box). */
public class SoftInputDialog extends Dialog implements android.view.View.OnClickListener, TextWatcher
{
    /**
     * Fixed view ids: createSoftInputView assigns them with setId, and every findViewById in this
     * class depends on the same values.
     */
    private static final class id
    {
        private static final int txtInput   =  1057292289;
        private static final int okButton   =  1057292290;
    }    
    
    /**
     * Must be set before createSoftInputView runs, because every view it builds is created with
     * this context.
     */
    private Context mContext   = null;
    /**
     * Receives every text report, both the live edits and the final commit.
     */
    private CryPlayer mCryPlayer   = null;

    /**
     * 构造函数
     * @param context: SoftInputDialog对象的上下文
     * @param cryPlayer: 用于和Native层通信
     * @param initText: 输入框的初始化的值
     * @param flag: 指定软件盘的输入类型	
     * 		0      : 输入任意字符
     * 		1      : 输入任意字符（句首大写）
     * 		2      : 输入带符号的小数
     * 		3	   : 输入网址
     * 		4 	   : 输入数字
     * 		5 	   : 输入电话号码
     * 		6 	   : 输入人名
     * 		7 	   : 输入电子邮箱
     * 		其它   : 不指定输入类型
     * @param autocorrection: 是否自动纠错
     * @param multiline: 是否支持多行
     * @param secure: 是否为密码输入
     * @param alert: 未使用
     * @param strHint: 输入框的提示文字
     */
    @SuppressWarnings("deprecation")
    public SoftInputDialog(Context context, CryPlayer cryPlayer, String initText, int flag, boolean autocorrection, boolean multiline, boolean secure, boolean alert, String strHint)
    {
        super(context);
        mContext = context;
        mCryPlayer = cryPlayer;
        
        // 设置为输入框出在屏幕底部
        getWindow().setGravity(Gravity.BOTTOM);

        // 先隐藏模式框标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dw);

        // 显示整个界面，被键盘只遮挡住编辑框
        setContentView(createSoftInputView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        // 设置全屏
        Display dis = getWindow().getWindowManager().getDefaultDisplay(); 
        // Sizing the window to the whole display lets the outer layout catch taps anywhere on
        // screen, not only inside the bottom bar.
        WindowManager.LayoutParams Params=getWindow().getAttributes(); 
        Params.height = dis.getHeight(); 
        Params.width = dis.getWidth(); 
        getWindow().setAttributes(Params); 

        // 取消背景变暗
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //setting layout
        final EditText txtEdit = (EditText)findViewById(id.txtInput);
        final Button btnOK = (Button)findViewById(id.okButton);
        
        // Runs after setContentView, since the field only exists once the content view has been
        // built.
        setupTextInput(txtEdit, initText, flag, autocorrection, multiline, secure, alert, strHint);

        btnOK.setOnClickListener(this);

        txtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
        	public void onFocusChange(View view, boolean hasFocus)
        	{
        		if(hasFocus == true)
        		{
        			// Each time the field gains focus, the window is asked to keep the keyboard
        			// up; the requestFocus below sets this off the first time.
        			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //显示软件盘
        		}
        	}
        });

        txtEdit.requestFocus();
    }
    
    private void setupTextInput(EditText et, String initText, int flag, boolean autocorrection, boolean multiline, boolean secure, boolean alert, String strHint)
    {
        // Without the extract UI, a landscape keyboard does not take over the screen with its own
        // full-screen editor, and the action key shows Done.
        et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // The initial text is set before this dialog is added as a watcher, so the initial value
        // is not reported back as an edit.
        et.setText(initText);
        et.setHint(strHint);
        // Example: flag 1 with autocorrection gives a text class with sentence capitals and the
        // auto-correct flag.
        et.setInputType(convertInputType(flag, autocorrection, multiline, secure));
        et.addTextChangedListener(this);
        et.setClickable(true);
        // Selecting the text lets the first key press replace the initial value, so the user does
        // not have to delete it first.
        if (multiline == false) // 单行输入时全选文本
           et.selectAll();
    }

    public void afterTextChanged(Editable s) {
    	// Code 0 marks a live edit. This also runs when dismiss clears the field, which reports an
    	// empty string.
    	mCryPlayer.reportSoftInputStr(s.toString(), 0, false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    private int convertInputType(int flag, boolean autocorrection, boolean multiline, boolean secure)
    {
    	// The option bits are worked out first, so a flag outside 0 to 7 still keeps them but gets
    	// no input class.
    	int inputType = (autocorrection ? InputType.TYPE_TEXT_FLAG_AUTO_CORRECT : 0)
    			| (multiline ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0)
    			| (secure ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
    	
    	// 超过7种输入类型不考虑
    	if(flag < 0 || flag > 7)
    		return inputType;

    	int  flags[] = {InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
    			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
    			InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
    			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    			};
	    
    	// The flag is an index into this table. For example, flag 5 with secure set gives the
    	// phone class together with the password variation bit.
    	return flags[flag] | inputType;
    }
    
    private void reportStrAndHide(String inputStr, final boolean fromBackBtn){
    	final EditText txtEdit = (EditText)findViewById(id.txtInput);
        // The selection is cleared before the commit, so any highlight left by selectAll is gone.
        Selection.removeSelection(txtEdit.getEditableText());
        // Code 1 marks the final text, as opposed to the 0 sent for each edit.
        mCryPlayer.reportSoftInputStr(inputStr, 1, fromBackBtn);
    }

	public void dismiss()
	{
		EditText txtEdit = (EditText)findViewById(id.txtInput);
		// Clearing the text fires afterTextChanged before the window goes away.
		txtEdit.setText(null);
		super.dismiss();
	}	
	
	@Override
    public void onClick(View v)
    {
		reportStrAndHide(getSoftInputStr(), false);
    }
	
	@Override
	public void onBackPressed()
	{
		reportStrAndHide(getSoftInputStr(), true);
	}
	
    protected View createSoftInputView()
    {
        final RelativeLayout layout = new RelativeLayout(mContext);
		
        // The outer layout fills the window, so a tap anywhere outside the bar commits the text as
        // if OK had been pressed.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		reportStrAndHide(getSoftInputStr(), false);
	    	}
		});
          
        RelativeLayout.LayoutParams layoutParam;
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackground(new ColorDrawable(Color.WHITE));
        layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the bottom of the full-screen layout, so the keyboard only needs to
        // leave room for the bar.
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.setLayoutParams(layoutParam);
        layout.addView(container);
	    
	    //////////////////////////////////////////////////////
        // eidtText
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        // The field and the button share the row according to their weights of 1 and 6.
        final EditText txtEdit = new UnderLineEditText(mContext) {
            
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                // The back key is caught here, before the keyboard handles it. Returning true uses
                // up both the down and the up event, so the dialog's own back handling does not
                // see them through this view.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Both the key-down and the key-up come here; the text is committed once, on the up.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        reportStrAndHide(getSoftInputStr(), true);
                    }
                    return true;
                }else if(keyCode == KeyEvent.KEYCODE_SEARCH) {
                	// The search key is swallowed and does nothing.
                	return true;
                }
                
                return super.onKeyPreIme(keyCode, event);
            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                super.onWindowFocusChanged(hasWindowFocus);

                // The keyboard is asked for again each time the dialog window regains focus, for
                // example when returning from another window.
                if (hasWindowFocus) {
                    InputMethodManager imm = ((InputMethodManager) SoftInputDialog.this.mContext.getSystemService(
                            Context.INPUT_METHOD_SERVICE));
                    imm.showSoftInput(this, 0);
                }
            }
        };
        
        txtEdit.setLayoutParams(params);
        txtEdit.setId(id.txtInput);        
        container.addView(txtEdit);

        
        //////////////////////////////////////////////////////
        // Button
    	Button btnOK = new Button(mContext);
    	// The label is looked up by name among the app's string resources when the button is
    	// built, rather than through a generated resource constant.
    	btnOK.setText(mContext.getResources().getIdentifier("btnOK", "string", mContext.getPackageName()));

		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 6;
		btnOK.setLayoutParams(params);
		btnOK.setId(id.okButton);
        
        container.addView(btnOK);
        

		//setting up the listener
        ((EditText) layout.findViewById(id.txtInput)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The user is done typing.
                
                if (actionId == EditorInfo.IME_ACTION_DONE) { // Enter key pressed
                	reportStrAndHide(getSoftInputStr(), false);
                }
                // Returning false leaves the default handling of the action in place, after the
                // text has been reported.
                return false;
            }
        });

        return layout;
    }

    private String getSoftInputStr()
	{
		final EditText txtEdit = (EditText)findViewById(id.txtInput);
		// Returns null when the field cannot be found; otherwise the text with leading and
		// trailing whitespace removed.
		if(txtEdit == null)
			return null;
		else
			return txtEdit.getText().toString().trim();
	}
	
	public void setSoftInputStr(String str)
	{
		final EditText txtEdit = (EditText)findViewById(id.txtInput);
		if(txtEdit != null)
		{
			txtEdit.setText(str);
			// Puts the cursor after the new text instead of selecting it.
			txtEdit.setSelection(str.length());
		}
	}
}
