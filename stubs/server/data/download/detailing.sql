-- E-detailing additions: a reference video of Cardiovas (content RF001, a TBDPG row of type R linked to page
-- PG001 through TBDRG), its search tag, and the brands of the detailing sequence (TBBRAND COL12 '109').
-- TBDRG: COL0 page the reference belongs to, COL1 file, COL2 the reference's TBDPG code, COL15 brand code.
DELETE FROM TBDPG WHERE COL0 = 'RF001';
INSERT INTO TBDPG (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, COL19, COL20, COL21, KEY_COL, OPRTN) VALUES
('RF001', 'cardiovas_moa.mp4', 'Cardiovas mode of action', '', 'cardiovas video', '', '', '0', 'R', '', 'B', 'Cardiovas', '', '', '', 'BR01', '', '', '', '', '', '', '4', 'N');
DELETE FROM TBDRG;
INSERT INTO TBDRG (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, KEY_COL, OPRTN) VALUES
('PG001', 'cardiovas_moa.mp4', 'RF001', '', '', '', '', '', '', '', '', '', '', '', '', 'BR01', '', '', '', '1', 'N');
DELETE FROM TBSTAG WHERE SEARCH_TAG = 'video';
INSERT INTO TBSTAG (SEARCH_TAG, KEY_COL, OPRTN) VALUES ('video', '3', 'N');
DELETE FROM TBBRAND WHERE COL12 = '109';
INSERT INTO TBBRAND (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, BU, TASKFORCE, FBSEQ, SEQUENCE, SPECIALITY, KEY_COL, OPRTN) VALUES
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '109', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '22', 'N'),
('', '', 'Dermacalm', 'BR02', '', '', '', '', '', '', '', '', '109', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '23', 'N');
-- A notification with an attachment (a file in the stand-in server's blob storage), not yet downloaded.
-- Its _id stays below the seeded 9001/9002, so the message fetch (entries above MAX(_id)) still offers 9003.
DELETE FROM TBDMS WHERE KEY_COL = '8001';
INSERT INTO TBDMS (_id, KEY_COL, CRDDATE, EXPDATE, FROMUSER, FROMUSERNAME, TOUSER, TOUSERNAME, SUBJECT, MESSAGES, NOTIFICATIONTYPE, DATA1, IMGURL, CONTENTTYPE, FILEACTNAME, FILEUNIQNAME, THUMBNAIL_URL, HTML, DELFLAG, OPTN, MANDATORY_MSG, CONTENT_DOWNLOADABLE, ISDOWNLOADED, READSTATUS, SERVER_STATUS, ISFORWARDED, OPRTN) VALUES
('8001', '8001', '{{DATE:-2:yyyy-MM-dd}} 10:00:00', '{{DATE:+30:yyyy-MM-dd}} 23:59:59', '60001', 'Meera Das', '{{REPCODE}}', 'Test Rep', 'Sampling rules (file)', 'The sampling rules are attached.', 'N', 'Sampling rules', '', 'document', 'sampling_rules.txt', '{{STORAGE_URL}}stub01/attachment/sampling_rules.txt', '', '0', '0', '', '0', '1', '', '', '', '', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('DRG', '1', '0');
