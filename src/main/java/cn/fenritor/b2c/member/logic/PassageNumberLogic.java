/*
 * Checks passenger counts doue, child and bady against the cap canChooseNum. Any add needs the
 * current total below the cap, and adding a child or bady also needs doue to exceed that count.
 * chooseCurrent tallies an existing selection by pty and applies these checks to one more
 * passenger.
 */
package cn.fenritor.b2c.member.logic;

import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.ToastUtils;

import java.util.ArrayList;

public class PassageNumberLogic
{
	public static boolean canAddDoue(int doue, int child, int bady,
			int canChooseNum)
	{
		return isCanChoose(doue, child, bady, canChooseNum);
	}

	public static boolean canSubtractDoue(int doue, int child, int bady,
			int canChooseNum)
	{
		// Example: doue 2 with child 1 allows removal; doue 2 with child 2 does not.
		return doue > 1 && doue > child;
	}

	public static boolean canAddChild(int doue, int child, int bady,
			int canChooseNum)
	{
		return isCanChoose(doue, child, bady, canChooseNum) && doue > child;
	}

	public static boolean canSubtractChild(int doue, int child, int bady,
			int canChooseNum)
	{
		return child > 0;
	}

	public static boolean canAddBady(int doue, int child, int bady,
			int canChooseNum)
	{
		return isCanChoose(doue, child, bady, canChooseNum) && doue > bady;
	}

	public static boolean canSubtractBady(int doue, int child, int bady,
			int canChooseNum)
	{
		return bady > 0;
	}

	private static boolean isCanChoose(int doue, int child, int bady,
			int canChooseNum)
	{
		// A strict comparison: with cap 4, a total of 3 allows one more and a total of 4 allows
		// none.
		return canChooseNum > doue + child + bady;
	}

	public static boolean chooseCurrent(ArrayList<FrequentPassenger> choosed,
			FrequentPassenger currenPass, int canChooseNum)
	{
		int len = choosed.size();
		boolean rt = false;
		if (len < canChooseNum)
		{
			int doue = 0;
			int child = 0;
			int bady = 0;
			for (int i = 0; i < len; i++)
			{
				FrequentPassenger item = choosed.get(i);
				// pty "3" counts as bady, "2" as child, and any other value, null included, as
				// doue.
				if ("3".equals(item.getPty()))
				{
					bady++;
				}
				else if ("2".equals(item.getPty()))
				{
					child++;
				}
				else
				{
					doue++;
				}
			}
			// Example: cap 4 with one doue and one child chosen; adding a child fails because doue
			// 1 is not above child 1, while adding a doue passes.
			if ("3".equals(currenPass.getPty()))
			{
				if (!canAddBady(doue, child, bady, canChooseNum))
				{
					ToastUtils.Toast_default("婴儿数量不能大于成人");
				}
				rt = canAddBady(doue, child, bady, canChooseNum);
			}
			else if ("2".equals(currenPass.getPty()))
			{
				if (!canAddChild(doue, child, bady, canChooseNum))
				{
					ToastUtils.Toast_default("婴儿数量不能大于成人");
				}
				rt = canAddChild(doue, child, bady, canChooseNum);
			}
			else
			{
				// A doue needs no further check, since len below the cap was already checked.
				rt = true;
			}
		}
		else
		{
			ToastUtils.Toast_default("该行程最对能选择" + canChooseNum + "人");
		}

		return rt;
	}
}
