/*
 * One study material as the server sends it. Gson fills these fields by name, and the app reads
 * them only through the getters, all as strings.
 */
package com.brarorio.schoolmanagementsystem.Network.model.StudyMaterial;

public class StudyMaterialList {
    private String studyMaterialId;
    private String studyMaterialName;
    private String studyMaterialFile;
    /**
     * move_next_page picks the viewer from this type: "video", "file", "audio", "video link", and
     * any other value opens as an image.
     */
    private String studyMaterialFileType;
    /**
     * Kept as text, and the edit dialog sends it back as typed.
     */
    private String studyMaterialAttempts;
    private String mRemainingAttempts;
    private String mStudyMaterialFileThumbnail;

    public String getStudyMaterialId() { return studyMaterialId; }
    public String getStudyMaterialName() { return studyMaterialName; }
    public String getStudyMaterialFile() { return studyMaterialFile; }
    public String getStudyMaterialFileType() { return studyMaterialFileType; }
    public String getStudyMaterialAttempts() { return studyMaterialAttempts; }
    public String getmRemainingAttempts() { return mRemainingAttempts; }
    public String getmStudyMaterialFileThumbnail() { return mStudyMaterialFileThumbnail; }
}
