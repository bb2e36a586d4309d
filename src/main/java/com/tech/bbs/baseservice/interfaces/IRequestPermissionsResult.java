/*
 * Receives permission request results as parallel permissions and grantResults arrays.
 */
package com.tech.bbs.baseservice.interfaces;

public interface IRequestPermissionsResult {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
