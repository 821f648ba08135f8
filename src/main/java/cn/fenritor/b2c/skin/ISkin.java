/*
 * Declares one callback that passes an implementer a Resources object for updating its theme.
 */
package cn.fenritor.b2c.skin;

import android.content.res.Resources;

public interface ISkin {

	public void updateTheme(Resources r);
}
