/*
 * Wraps a single TrainResInfo under the property Res, read and written through getRes and setRes.
 */
package cn.fenritor.b2c.train.entity;

public class TrainSearchResponse {
	private TrainResInfo Res;

	public TrainResInfo getRes() {
		return Res;
	}

	public void setRes(TrainResInfo res) {
		Res = res;
	}
	
}
