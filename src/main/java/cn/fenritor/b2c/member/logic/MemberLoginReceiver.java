/*
 * Forwards every broadcast it receives to an optional listener's doLogin, ignoring the intent's
 * content. The listener comes from the constructor or the setter; with neither, a broadcast does
 * nothing.
 */
package cn.fenritor.b2c.member.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MemberLoginReceiver extends BroadcastReceiver
{
	private MemberLoginListener memberLoginListener;
	public interface MemberLoginListener
	{
		public void doLogin();
	}
	
	public MemberLoginReceiver(){}
	public MemberLoginReceiver(MemberLoginListener memberLoginListener){
		this.memberLoginListener=memberLoginListener; 
	}  
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(memberLoginListener!=null){
			memberLoginListener.doLogin();
		}
	}
 
	public void setMemberLoginListener(MemberLoginListener memberLoginListener) {
		this.memberLoginListener = memberLoginListener;
	}

}
