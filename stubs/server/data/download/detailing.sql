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
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('DRG', '1', '0');
