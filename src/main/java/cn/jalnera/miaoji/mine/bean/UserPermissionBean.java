/*
 * Groups two nested value holders under Cell and User: a CellBean with MaxCellNo, and a UserBean
 * with deposit, member and express fields. Either reference is null until its setter runs, so a
 * chain such as getUser().getMemberGrade() throws NullPointerException on an instance with no
 * User.
 */
package cn.jalnera.miaoji.mine.bean;

public class UserPermissionBean {

    private CellBean Cell;
    private UserBean User;

    public CellBean getCell() {
        return Cell;
    }

    public void setCell(CellBean Cell) {
        this.Cell = Cell;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    /**
     * A static nested class, so it can be created without an outer UserPermissionBean instance.
     */
    public static class CellBean {

        /**
         * Defaults to 0 when never set.
         */
        private int MaxCellNo;

        public int getMaxCellNo() {
            return MaxCellNo;
        }

        public void setMaxCellNo(int MaxCellNo) {
            this.MaxCellNo = MaxCellNo;
        }
    }

    public static class UserBean {

        /**
         * NoDeposit, NoDepositEndTime, MemberEndTime and FreeExpress are Strings, so flags and
         * times arrive as text for the caller to parse. Only MemberGrade is an int, and it reads 0
         * when unset.
         */
        private String NoDeposit;
        private String NoDepositEndTime;
        private int MemberGrade;
        private String MemberEndTime;
        private String FreeExpress;

        public String getNoDeposit() {
            return NoDeposit;
        }

        public void setNoDeposit(String NoDeposit) {
            this.NoDeposit = NoDeposit;
        }

        public String getNoDepositEndTime() {
            return NoDepositEndTime;
        }

        public void setNoDepositEndTime(String NoDepositEndTime) {
            this.NoDepositEndTime = NoDepositEndTime;
        }

        public int getMemberGrade() {
            return MemberGrade;
        }

        public void setMemberGrade(int MemberGrade) {
            this.MemberGrade = MemberGrade;
        }

        public String getMemberEndTime() {
            return MemberEndTime;
        }

        public void setMemberEndTime(String MemberEndTime) {
            this.MemberEndTime = MemberEndTime;
        }

        public String getFreeExpress() {
            return FreeExpress;
        }

        public void setFreeExpress(String FreeExpress) {
            this.FreeExpress = FreeExpress;
        }
    }
}
