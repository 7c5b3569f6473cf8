package com.dalverio.avicer.model;

/**
 * Reply of a file upload. The app reads no field of it.
 */
public class UploadModel {
}
