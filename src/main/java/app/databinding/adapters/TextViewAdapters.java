package app.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import app.res.ViewIds;

public abstract class TextViewAdapters
{
/***************************************************************************************
* Receives the text after a change of the TextView.
****************************************************************************************
*/

public interface AfterTextChangedListener
{
/**
* Called after the text of the TextView has changed.
*
* @param sequence The Editable that the text of the TextView is stored in.
*/

void afterTextChanged(Editable sequence);
}

/***************************************************************************************
* Receives the text before a change of the TextView.
****************************************************************************************
*/

public interface BeforeTextChangedListener 
{
/**
* Called before the text of the TextView is changed.
*
* @param sequence The text of the TextView.
* @param start The position in the text where the replacement will occur.
* @param count The number of characters that will be replaced.
* @param after The number of characters that the replacement will insert.
*/

void beforeTextChanged(CharSequence sequence,int start,int count,int after);
}

public interface TextWatchListener
{
}

private static final int TAG_TEXTWATCHER = ViewIds.textWatcher;
	
private static boolean textDiffers(CharSequence text1,CharSequence text2) 
{
boolean text1NullcheckNull = (text1 == null);
boolean text2NullcheckNull = (text2 == null);
if (text1NullcheckNull != text2NullcheckNull)
	return(true);
if (text1NullcheckNull)
	return(false);
int length1 = text1.length();
int length2 = text2.length();
if (length1 != length2)
	return(true);
for (int ii = 0; ii < length1; ++ii)
    if (text1.charAt(ii) != text2.charAt(ii))
    	return(true);
return(false);
}

public static String getTextString(TextView view) 
{
return(view.getText().toString());
}

/***************************************************************************************
* Set the text only if it differs from the current one.
****************************************************************************************
*/

public static void setTextIfChanged
	(
	TextView        view
,	CharSequence    text
	)
{
CharSequence oldtext = view.getText();
if ((text != oldtext) && ((text != null) || (oldtext.length() != 0)))
	{
	if (text instanceof Spanned)
		{
		if (text.equals(oldtext))
			return;
		}
	else
	if (!textDiffers(text,oldtext))
		return;
	view.setText(text);
	}
}

/***************************************************************************************
* Replace the TextWatcher previously bound to the view, if any.
****************************************************************************************
*/

public static void bindTextWatcher
	(
	final TextView                  view
,	final BeforeTextChangedListener beforeListener
,	final TextWatchListener         onListener
,	final AfterTextChangedListener  afterListener
,	final InverseBindingListener                       changeCallback
	)
{
TextWatcher newTextWatcher = null;
if ((beforeListener != null) || (afterListener != null) || (onListener != null) || (changeCallback != null))
	{
	newTextWatcher = new TextWatcher() 
		{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
			if (beforeListener != null)
				beforeListener.beforeTextChanged(s,start,count,after);
			}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
            if (changeCallback != null)
            	changeCallback.onChange();
			}

		@Override
		public void afterTextChanged(Editable s) 
			{
            if (afterListener != null)
            	afterListener.afterTextChanged(s);
            }
        };
	}
TextWatcher oldTextWatcher = (TextWatcher)ViewTags.swapTag(view,newTextWatcher,TAG_TEXTWATCHER);
if (oldTextWatcher != null)
	view.removeTextChangedListener(oldTextWatcher);
if (newTextWatcher != null)
	view.addTextChangedListener(newTextWatcher);
}
}
