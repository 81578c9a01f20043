/*
 * StudyMaterialBaseActivity unchanged. The homes open it with no "Folder_id", so it lists folder
 * "0".
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

class StudyMaterialActivity : StudyMaterialBaseActivity()
