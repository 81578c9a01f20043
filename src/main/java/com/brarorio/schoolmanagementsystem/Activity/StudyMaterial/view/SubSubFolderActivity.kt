/*
 * StudyMaterialBaseActivity unchanged, listing whatever folder its "Folder_id" extra names.
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

class SubSubFolderActivity : StudyMaterialBaseActivity()
