package com.tencent.connect;

/**
 * Stands in for the QQ connect SDK's UserInfo (com.tencent.connect); the code only reads its
 * public fields by reflection, and it has none.
 */
public class UserInfo {
}
