/*
 * A text field that paints a red line across its lower part, after its normal drawing, in place of
 * the usual underline.
 */
package com.pelnefen.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class UnderLineEditText extends EditText {
	
	protected Paint paint;
	
	public UnderLineEditText(Context context) {
		super(context);
		
		// The background is made transparent only in this constructor, which removes the platform
		// underline.
		setBackground(new ColorDrawable(Color.TRANSPARENT));
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(20);
		paint.setColor(Color.RED);
	}
	
	public UnderLineEditText(Context context, AttributeSet attributesets) {
		super(context, attributesets);

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The line runs from x=10 to the full width, 10 pixels above the bottom; for a view 60
		// pixels tall it is drawn at y=50.
		canvas.drawLine(10, getHeight() - 10, getWidth(), getHeight() - 10, paint);		
	}
}
