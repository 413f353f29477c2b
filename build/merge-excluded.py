#!/usr/bin/env python3
"""git merge driver for build/excluded.txt (see .gitattributes; set up with
`git config merge.exclist.driver 'python3 build/merge-excluded.py %O %A %B'`): a line stays only
where neither side took it off; lines that either side added are kept."""
import sys
base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b = set(base)
keep = [l for l in ours if l not in b or l in theirs]
keep += [l for l in theirs if l not in b and l not in keep]
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(set(keep))))
