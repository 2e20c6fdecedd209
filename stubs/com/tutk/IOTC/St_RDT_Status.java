/*
 * Stand-in for the camera SDK's RDT status holder (no registry serves it).
 */
package com.tutk.IOTC;

public class St_RDT_Status {
	public int BufSizeInRecvQueue;
}
