/*
 * Declares setup hooks an implementing class provides, with no call order enforced here.
 */
package com.zalnetor.mytool;

public interface UseMethod {
	public void initialize();

	public void findID();
	public void myclick();

}
