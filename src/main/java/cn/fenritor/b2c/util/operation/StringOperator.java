/*
 * Inserts a fixed string just before chosen regex groups in HTML text, such as image src or tag
 * href values. insert does the matching work, and the two wrappers only choose the pattern and the
 * group.
 */
package cn.fenritor.b2c.util.operation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringOperator {
	
	public static String insert(String text,String regex,String insertContent,int... start){
		StringBuffer sb = new StringBuffer(text);
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(sb.toString());
		int index = 0;
		while (m.find()) {
			if(start.length>0){
				// The matcher reads the unchanged text, while inserts go into the buffer. Each
				// earlier insert therefore shifts later positions by one insertContent length; for
				// example, the third match lands at its start plus two lengths.
				sb.insert(m.start(start[0]) + insertContent.length()*index++, insertContent);
			}else{
				sb.insert(m.start(1) + insertContent.length()*index++, insertContent);
			}
		}
		return sb.toString();
	}
	
	public static String insertUrl(String text,String insertContent){
		return insert(text,"<img.*?src=\"([^\"]+)\"",insertContent);
	}
	public static String replaceAll(String text,String insertContext){
		// Group 2 is the attribute value, so the value is prefixed, not replaced: href="/a.css"
		// with "P" becomes href="P/a.css".
		return insert(text,"<.*?(action|src|href)=\"([^\"]+)\"",insertContext,2);
	}
	
	public static void main(String[] args) {
		String ct="<html><head><title>支付菜单选择</title><script type=\"text/javascript\" src=\"/js/prototype.js\"></script><script type=\"text/javascript\" src=\"/js/common.js\"></script><script language=javascript src=\"/js/zf.js\"></script><link rel=\"stylesheet\" type=\"text/css\" href=\"/acc/pay/pay.css\">";
		ct=StringOperator.replaceAll(ct,"http://192.168.1.95:8083");
		System.out.println(ct);
	}
}
